/*
 * Forwards straight to the login screen and finishes, so back navigation never returns to this
 * splash.
 */
package cz.solledor.truck.gui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cz.solledor.truck.gui.login.LoginActivity

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = Intent(this, LoginActivity::class.java)

        startActivity(intent)

        finish()
    }
}
