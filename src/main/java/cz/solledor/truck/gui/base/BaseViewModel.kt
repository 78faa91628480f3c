/*
 * View model base that holds a nullable reference to its view, set by BaseActivity or
 * BaseFragment, and takes its injection container from the application instance. Navigation calls
 * are forwarded to that view.
 */
package cz.solledor.truck.gui.base

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import cz.solledor.truck.App
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein

abstract class BaseViewModel<T : BaseView> : ViewModel(), KodeinAware {

    override val kodein: Kodein by closestKodein(App.instance)

    fun replaceFragment(currentFragmentTag: String, fragment: Fragment, alwaysNew: Boolean = false) {
        viewOptional.replaceFragment(currentFragmentTag, fragment, alwaysNew)
    }

    open fun onCreate(arguments: Bundle?, savedInstanceState: Bundle?) {}


    var mView: T? = null
    /**
     * Get view of this view model. If property [mView] is null,
     * returns empty view based on view model generic view type.
     *
     * @return [T] view
     */
    private val viewOptional: T
        get() {
            // When mView is null and no viewModelClass is set, any replaceFragment call ends here
            // with IllegalStateException.
            return mView ?: viewModelClass?.let { ProxyViewHelper.init(it) }
            ?: throw IllegalStateException("Your mView must implement")
        }


    private var viewModelClass: Class<T>? = null
    /**
     * Collects the RxJava subscriptions that subclasses add.
     */
    protected var mDispose = CompositeDisposable()

    /**
     * Follows the chain of base contexts starting at the view's context, and returns null once it
     * reaches a context that is not a ContextWrapper without having found a BaseActivity.
     */
    protected fun getActivity(view: View): BaseActivity<*, *, *>? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is BaseActivity<*, *, *>) {
                return context
            }
            context = context.baseContext
        }
        return null
    }
}
