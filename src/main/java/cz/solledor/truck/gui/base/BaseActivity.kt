/*
 * Base activity that combines a data binding, a view model and a main-thread coroutine scope for
 * screens that host fragments in R.id.fragment_container. In onCreate it builds the binding and
 * resolves the view model class through ProxyViewHelper. It then gets an instance from
 * ViewModelProvider and passes itself to the model as its view before calling the model's
 * onCreate. Coroutines launched on this scope are cancelled in onDestroy.
 */
package cz.solledor.truck.gui.base

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import cz.solledor.truck.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein

abstract class BaseActivity<T : BaseView, V : BaseViewModel<T>, B : ViewDataBinding> :
    AppCompatActivity(), BaseView, KodeinAware,
    CoroutineScope {

    override val kodein: Kodein by closestKodein()
    /**
     * Reads the lateinit job, so the scope can be used only from onCreate onward.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main
    private lateinit var job: Job
    private var savedInstanceState: Bundle? = null

    /**
     * The first access happens in onCreate through executePendingBindings, so
     * setBindingContentView runs once, after super.onCreate.
     */
    val binding: B by lazy { setupBinding() }
    lateinit var viewModel: V

    private var viewModelClass: Class<V>? = null

    private fun setupBinding(): B {
        return setBindingContentView()
    }

    abstract fun setBindingContentView(): B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
        binding.executePendingBindings()
        this.savedInstanceState = savedInstanceState

        val vmc = this.viewModelClass ?: ProxyViewHelper.getGenericType(
            javaClass,
            BaseViewModel::class.java
        ) as Class<V>

        @Suppress("STATEMENT_WITH_INCORRECT_RESULT_TYPE")
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(vmc)
        @Suppress("UNCHECKED_CAST")
        setModelView(this as T)
    }

    fun setModelView(view: T) {
        viewModel.mView = view
        // Runs on every onCreate, including recreation with a retained model, and passes the
        // intent extras and the saved bundle, which is null on first start.
        viewModel.onCreate(intent.extras, this.savedInstanceState)
    }

    fun addFragment(tag: String, fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment, tag)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    override fun replaceFragment(tag: String, fragment: Fragment, alwaysNew: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        val currentFragment = supportFragmentManager.findFragmentByTag(tag)
        // For example, if a fragment with tag "map" is already registered and alwaysNew is false,
        // that existing instance is reinserted and the passed fragment is ignored.
        if (currentFragment != null && !alwaysNew) {
            Log.e("REPLACE", "BY TAG")
            transaction.replace(R.id.fragment_container, currentFragment, tag)
        } else {
            Log.e("REPLACE", "NOT BY TAG")
            transaction.replace(R.id.fragment_container, fragment, tag)
        }
        // Both branches record the transaction on the back stack under the tag, so Back restores
        // the previous fragment.
        transaction.addToBackStack(tag)
        transaction.commit()
    }


    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    fun clearBackStash() {
        for (i in 0 until supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack(
                supportFragmentManager.getBackStackEntryAt(i).id,
                POP_BACK_STACK_INCLUSIVE
            )
        }
    }
}
