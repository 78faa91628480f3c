/*
 * Dialog fragment base that inflates a data binding in onCreateView and offers a main-thread
 * coroutine scope bound to its own lifecycle. It has no view model. Subclasses supply
 * inflateBindingLayout, and replaceFragment hands navigation to the hosting activity.
 */
package cz.solledor.truck.gui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein

abstract class BaseDialog<B : ViewDataBinding> : DialogFragment(), KodeinAware,
    CoroutineScope {

    override val kodein: Kodein by closestKodein()
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main
    private lateinit var job: Job

    abstract fun inflateBindingLayout(inflater: LayoutInflater): B
    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
        private set

    private fun setupBinding(inflater: LayoutInflater): B {
        return inflateBindingLayout(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The job lives from onCreate until onDestroy, and coroutines launched on this scope are
        // cancelled with it.
        job = Job()
    }

    private var viewHolder: View? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = setupBinding(inflater)
        viewHolder = binding.root
        return viewHolder
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    fun replaceFragment(tag: String, fragment: Fragment, alwaysNew: Boolean) {
        // Does nothing when the dialog is detached; otherwise the host must be a BaseActivity, or
        // the cast throws ClassCastException.
        if (activity != null) {
            (activity as BaseActivity<*, *, *>).replaceFragment(
                    tag,
                    fragment,
                    alwaysNew
            )
        }
    }
}
