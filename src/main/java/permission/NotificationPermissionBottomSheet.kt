package permission

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Valronor.myshatel.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Explains why the app asks to show notifications, then asks. */
class NotificationPermissionBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.notification_permission_sheet, container, false)
        view.requireViewById<View>(R.id.allowButton).setOnClickListener {
            requireActivity().requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
            dismiss()
        }
        return view
    }

    private companion object {
        const val REQUEST_CODE = 33
    }
}
