package androidx.databinding;

import android.view.View;

import com.Valronor.myshatel.R;

/**
 * The app's layout-to-binding map that DataBindingUtil reads, which the data-binding plugin would
 * generate; written by hand here, one case per bound layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_home) return new bindings.ActivityHomeBinding(view);
        if (layoutId == R.layout.my_shatel_sheet) return new bindings.MyShatelSheetBinding(view);
        if (layoutId == R.layout.optional_update_sheet) return new bindings.OptionalUpdateSheetBinding(view);
        if (layoutId == R.layout.online_chat_sheet) return new bindings.OnlineChatSheetBinding(view);
        if (layoutId == R.layout.voice_of_customer_sheet) return new bindings.VoiceOfCustomerSheetBinding(view);
        if (layoutId == R.layout.delete_adsl_sheet) return new bindings.DeleteAdslSheetBinding(view);
        if (layoutId == R.layout.activity_intro) return new databinding.ActivityIntroBinding(view);
        if (layoutId == R.layout.bottom_sheet_update) return new databinding.BottomSheetUpdateBinding(view);
        if (layoutId == R.layout.activity_login_account) return new databinding.ActivityLoginBinding(view);
        if (layoutId == R.layout.activity_force_update) return new ne.ForceUpdateBinding(view);
        if (layoutId == R.layout.request_static_ip) return new ne.RequestStaticIpBinding(view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
