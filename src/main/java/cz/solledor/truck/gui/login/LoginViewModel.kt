/*
 * Performs the network login for the login screen. On click it checks connectivity and copies the
 * stored registration_id into the request token. It then subscribes to the login Observable and
 * adds the subscription to mDispose. Success stores the login and apiKey (as "hash") in
 * Configuration, saves the user through the repository and opens the main screen. Failure shows a
 * toast, and no connection is reported through the view.
 */
package cz.solledor.truck.gui.login

import android.util.Log
import android.view.View
import android.widget.Toast

import cz.solledor.truck.App
import cz.solledor.truck.R
import cz.solledor.truck.data.db.entity.ActualUser
import cz.solledor.truck.data.network.request.LoginRequest
import cz.solledor.truck.data.repository.ActualUserRepository
import cz.solledor.truck.gui.base.BaseViewModel
import cz.solledor.truck.network.TruckNetwork
import cz.solledor.truck.util.Configuration
import cz.solledor.truck.util.NetworkUtil

import io.reactivex.Observable

import kotlinx.coroutines.runBlocking

import org.kodein.di.generic.instance

class LoginViewModel : BaseViewModel<LoginView>() {

	internal val actualUserRepository: ActualUserRepository by instance()

	val loginRequest: LoginRequest = LoginRequest()

	fun onClickLogin(view: View) {
		val activity = getActivity(view) as LoginActivity
		if (NetworkUtil.isConnected(activity)) {
			val truckNetwork = TruckNetwork(App.serverUrl)
			loginRequest.token = Configuration.getString("registration_id", "").toString()
			val loginResponse: Observable<ActualUser> = truckNetwork.login(loginRequest)
			mDispose.add(
				loginResponse.subscribe(
					{
						// The saved user takes its login from the request form, not from the
						// response.
						it.login = loginRequest.login
						login(it)
						activity.startMainActivity()
					},
					{
						// getActivity may give null here, in which case no toast is shown.
						getActivity(view)?.runOnUiThread {
							Toast.makeText(getActivity(view), R.string.login_fail, Toast.LENGTH_LONG)
								.show()
						}
						it.printStackTrace()
					}
				)
			)
		} else {
			mView?.noInternetConnection()
		}
	}

	/**
	 * runBlocking waits for saveUser to finish, so the user is stored before startMainActivity
	 * runs in the success callback.
	 */
	private fun login(actualUser: ActualUser) = runBlocking {
		Log.e("SET_LOGIN", actualUser.login)
		Configuration.set("login", actualUser.login)
		Configuration.set("hash", actualUser.apiKey)
		actualUser.login = loginRequest.login
		actualUserRepository.saveUser(actualUser)
	}
}
