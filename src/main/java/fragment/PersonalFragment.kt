/*
 * Inflates the personal tab and fills its version line with the installed package's versionName,
 * formatted through R.string.version.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torreza.flashalert2023.R

/** The personal tab: the app's name and its version. */
class PersonalFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_personal, container, false)
        val context = requireContext()
        // The app's own package is always installed, so this lookup finds it.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        view.findViewById<TextView>(R.id.tv_version).text = getString(R.string.version, versionName)
        return view
    }
}
