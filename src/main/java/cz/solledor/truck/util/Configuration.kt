/*
 * Wraps the app's default SharedPreferences as a key-value store for login data, the Firebase
 * token, the server URL and similar settings. Writers use App.instance as context and apply(),
 * which updates the in-memory values at once, so a later get sees them before the disk write
 * finishes. getInt and getBoolean instead take an explicit context.
 */
package cz.solledor.truck.util

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import cz.solledor.truck.App

object Configuration {
	/**
	 * operator permits the Configuration[key] = value assignment syntax for strings.
	 */
	operator fun set(key: String, value: String) {
		val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
		val editor = preferences.edit()
		editor.putString(key, value)
		editor.apply()
	}

	/**
	 * A null value throws NullPointerException through !! rather than clearing the key; remove
	 * does that.
	 */
	fun set(key: String, value: Int?) {
		val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
		val editor = preferences.edit()
		editor.putInt(key, value!!)
		editor.apply()
	}

	fun set(key: String, value: Boolean?) {
		val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
		val editor = preferences.edit()
		editor.putBoolean(key, value!!)
		editor.apply()
	}

	fun remove(key: String) {
		val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
		val editor: SharedPreferences.Editor = preferences.edit()
		editor.remove(key)
		editor.apply()
	}

	/**
	 * Returns defValue when the key is missing, so a caller passing a non-null default always gets
	 * a non-null result.
	 */
	fun getString(key: String, defValue: String?): String? {
		val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
		return preferences.getString(key, defValue)
	}

	fun getInt(context: Context, key: String, defValue: Int?): Int {
		val preferences = PreferenceManager.getDefaultSharedPreferences(context)
		// defValue must be non-null; it is returned when the key is absent.
		return preferences.getInt(key, defValue!!)
	}

	fun getBoolean(context: Context, key: String, defValue: Boolean?): Boolean {
		val preferences = PreferenceManager.getDefaultSharedPreferences(context)
		return preferences.getBoolean(key, defValue!!)
	}

	const val LOGIN = "login"
	const val HASH = "hash"
	/**
	 * The stored key name differs from the constant's name; renaming it would lose tokens already
	 * saved on devices.
	 */
	const val FIREBASE_TOKEN = "registration_id"
	const val MESSAGE_UNIT = "messageUnit"
	const val SERVER_URL = "server_url"
}
