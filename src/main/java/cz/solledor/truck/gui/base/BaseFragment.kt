/*
 * Fragment base that pairs a data binding with a view model, both typed through generic
 * parameters. onCreate creates the coroutine job, stores the saved state and resolves the view
 * model class through ProxyViewHelper, then gets the instance from a fragment-scoped
 * ViewModelProvider. onCreateView inflates the binding and registers this fragment as the model's
 * view, which triggers the model's onCreate. Navigation is forwarded to the hosting BaseActivity.
 */
package cz.solledor.truck.gui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein

abstract class BaseFragment<T : BaseView, V : BaseViewModel<T>, B : ViewDataBinding> :
    Fragment(), BaseView, KodeinAware, CoroutineScope {

    override val kodein: Kodein by closestKodein()
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    private lateinit var job: Job
    abstract fun inflateBindingLayout(inflater: LayoutInflater, container: ViewGroup?): B

    private var savedInstanceState: Bundle? = null

    private var viewModelClass: Class<V>? = null

    protected lateinit var viewHolder: View
    lateinit var viewModel: V
        protected set

    private fun setupBinding(inflater: LayoutInflater, container: ViewGroup?): B {
        return inflateBindingLayout(inflater, container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
        // Kept because setModelView runs later, from onCreateView, and passes this bundle to the
        // model.
        this.savedInstanceState = savedInstanceState

        val vmc = this.viewModelClass ?: ProxyViewHelper.getGenericType(
            javaClass,
            BaseViewModel::class.java
        ) as Class<V>
        @Suppress("STATEMENT_WITH_INCORRECT_RESULT_TYPE")
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(vmc)
    }


    lateinit var binding: B
        private set

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = setupBinding(inflater, container)
        viewHolder = binding.root
        @Suppress("UNCHECKED_CAST")
        setModelView(this as T)
        return viewHolder
    }


    fun setModelView(view: T) {
        viewModel.mView = view
        viewModel.onCreate(arguments, this.savedInstanceState)
    }

    override fun replaceFragment(tag: String, fragment: Fragment, alwaysNew: Boolean) {
        // Does nothing when the fragment is detached; otherwise the host must be a BaseActivity,
        // or the cast throws.
        if (activity != null) {
            (activity as BaseActivity<*, *, *>).replaceFragment(
                    tag,
                    fragment,
                    alwaysNew
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
