package com.nordalin.android.bin.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.activity.ActivityCallback
import app.ads.AdLoader
import analytics.Analytics
import app.log.Logs
import app.session.SessionHolder
import lookup.KeyLookup
import com.nordalin.android.systemmoncon.R
import androidx.appcompat.app.AppCompatActivity

class QuickActivity : AppCompatActivity() {
    var fragmentHolder: SessionHolder? = null

    companion object {
        const val defaultFlags = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val logger = Logs
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick)

        try {
            val fm = supportFragmentManager
            val tx = fm.beginTransaction()

            tx.add(
                R.id.container,
                KeyLookup.get("0c651ae27593a3ba2fc374fa9a82cff4") as Fragment,
                null,
            )

            tx.commit()
        } catch (ff: Exception) {
            ff.printStackTrace()
            logger.log("Error: ${ff.message}")
            // finish() does not return from onCreate, so the preference read and the ad setup
            // below still run.
            finish()
        }

        val initPrefs =
            getSharedPreferences("PREFERENCES", MODE_PRIVATE)

        // Ads are on when the key has never been written.
        val adsEnabled =
            initPrefs.getBoolean("da4a664481faa894b1593c621b18ba77", true)


        logger.log("Ads enabled: $adsEnabled")
        // Ads load only when both the preference and Analytics allow them.
        if (adsEnabled && Analytics.isEnabled(1)) {
            AdLoader(
                this,
                ActivityCallback(this, 0)
            )
        }
    }

    override fun onDestroy() {
        // Removes the fragment's stored entry so it does not outlive this activity.
        KeyLookup.store().remove("0c651ae27593a3ba2fc374fa9a82cff4")
        // With no holder or session, these lifecycle calls do nothing. The session is paused
        // before super.onPause and resumed after super.onResume.
        fragmentHolder?.session?.release()
        super.onDestroy()
    }

    override fun onPause() {
        fragmentHolder?.session?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        fragmentHolder?.session?.resume()
    }
}
