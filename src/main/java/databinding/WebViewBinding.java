package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/web_view.xml, written by hand in the form data binding generates. */
public class WebViewBinding extends LayoutBinding {
    public final View backButton;
    public final WebView webView;

    public WebViewBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        webView = root.findViewById(R.id.webView);
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.web_view, parent, attachToParent);
    }
}
