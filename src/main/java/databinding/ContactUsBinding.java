package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/contact_us.xml, written by hand in the form data binding generates. */
public class ContactUsBinding extends LayoutBinding {
    public final View websiteButton;
    public final View callButton;
    public final View clubButton;
    public final View rateAppButton;
    public final View ticketButton;
    public final View telegramButton;
    public final View instagramButton;
    public final View twitterButton;
    public final View aparatButton;

    public ContactUsBinding(View root) {
        super(root);
        websiteButton = root.findViewById(R.id.websiteButton);
        callButton = root.findViewById(R.id.callButton);
        clubButton = root.findViewById(R.id.clubButton);
        rateAppButton = root.findViewById(R.id.rateAppButton);
        ticketButton = root.findViewById(R.id.ticketButton);
        telegramButton = root.findViewById(R.id.telegramButton);
        instagramButton = root.findViewById(R.id.instagramButton);
        twitterButton = root.findViewById(R.id.twitterButton);
        aparatButton = root.findViewById(R.id.aparatButton);
    }

    public static ContactUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.contact_us, parent, attachToParent);
    }
}
