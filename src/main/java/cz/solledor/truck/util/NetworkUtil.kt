package cz.solledor.truck.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
	/**
	 * True when the active network is connected; false with no active network.
	 */
	fun isConnected(context: Context): Boolean {
		val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		return connectivityManager.activeNetworkInfo?.isConnected == true
	}
}
