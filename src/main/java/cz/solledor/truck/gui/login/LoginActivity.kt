/*
 * The login screen binds the view model and its login request to the layout. If a login and hash
 * are already stored in Configuration, it skips straight to the main screen. A successful login
 * from the view model also ends in startMainActivity.
 */
package cz.solledor.truck.gui.login

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import cz.solledor.truck.R
import cz.solledor.truck.databinding.ActivityLoginBinding
import cz.solledor.truck.gui.base.BaseActivity
import cz.solledor.truck.gui.main.MainActivity
import cz.solledor.truck.util.Configuration

class LoginActivity : BaseActivity<LoginView, LoginViewModel, ActivityLoginBinding>(),
    LoginView {

	override fun setBindingContentView(): ActivityLoginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding.viewModel = viewModel
		binding.login = viewModel.loginRequest
		// Runs after the binding is set up, so a stored session still leaves the activity fully
		// initialised before it finishes.
		forceLogin()
	}
	
	private fun forceLogin() {
		var login = Configuration.getString("login", "")
		var hash  = Configuration.getString("hash", "")
		// Both values must be non-empty; a login without a hash still shows the form.
		if (!hash.isNullOrEmpty() && !login.isNullOrEmpty()){
			startMainActivity()
		}
	}
	
	fun startMainActivity() {
		val intent = Intent(this, MainActivity::class.java)
		startActivity(intent)
		// Finishing means Back from the main screen does not return to login.
		finish()
	}
	
	override fun noInternetConnection() {
		// Posted to the UI thread so callers on any thread can trigger the toast.
		runOnUiThread {
			Toast.makeText(this, R.string.request_no_internet_connection, Toast.LENGTH_LONG).show()
		}
	}
	
}
