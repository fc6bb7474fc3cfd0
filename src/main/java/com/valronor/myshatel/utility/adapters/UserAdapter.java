/*
 * Shows users as list rows with contract id, name, a short plan code, a speed string and an
 * optional description. getView reuses recycled rows through a ViewHolder stored as the view tag.
 * ViewHolder.fill reads the UserDto for the position and splits its service name twice: once at
 * digits to get the plan code, and once at letters to get the speed.
 */
package com.Valronor.myshatel.utility.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.model.dto.UserDto;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;
import com.Valronor.myshatel.utility.widget.TextViewValronorCustom;

import java.util.ArrayList;

public class UserAdapter extends ArrayAdapter<UserDto> {
    ArrayList<UserDto> userDtoList;
    Context context;
    private TextViewIranSansLight txtDescription;
    private TextViewValronorCustom customerid;
    private TextViewIranSansLight customername;
    private TextView servicename, servicerate;
    private LinearLayout layservicespeed;

    public UserAdapter(Context context, ArrayList<UserDto> userDtoList) {
        super(context, R.layout.adapter_user, userDtoList);
        this.userDtoList = userDtoList;
        this.context = context;
    }

    public class ViewHolder {
        private TextViewIranSansLight txtDescription;
        private TextViewValronorCustom customerid;
        private TextViewIranSansLight customername;
        private TextView servicename, servicerate;
        private LinearLayout layservicespeed;

        public ViewHolder(View v) {
            customername = (TextViewIranSansLight) v.findViewById(R.id.customername);
            txtDescription = (TextViewIranSansLight) v.findViewById(R.id.txtDescription);
            customerid = (TextViewValronorCustom) v.findViewById(R.id.customerid);
            servicename = (TextView) v.findViewById(R.id.servicename);
            servicerate = (TextView) v.findViewById(R.id.servicerate);
            layservicespeed = (LinearLayout) v.findViewById(R.id.layservicespeed);
        }

        public void fill(int position) {
            // Both helpers read getServiceName and call split on it, so every row's UserDto needs
            // a non-null service name.
            String serviceName = getServicePlan(getItem(position));
            String serviceSpeed = getServiceSpeed(getItem(position));

            customerid.setText(getItem(position).getContractId());
            customername.setText(getItem(position).getName());
            servicename.setText(serviceName);
            servicerate.setText(serviceSpeed);
            // Both branches set the text because a recycled row would otherwise keep another
            // user's description. A non-empty value is wrapped in parentheses.
            if (getItem(position).getDescription() != null && !getItem(position).getDescription().equals("")) {
                txtDescription.setText("(" + getItem(position).getDescription() + ")");
            }else {
                txtDescription.setText("");
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder saved in the tag. Otherwise the saved holder is reused without new view lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.adapter_user, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.fill(position);

        return convertView;
    }

    private String getServicePlan(UserDto userDto) {
        String plan = userDto.getServiceName();
        String pattern = "[0-9]";
        // Only the text before the first digit is kept. ABCD12 gives ABCD, which is uppercased and
        // cut to ABC. A segment of three or fewer characters, such as ab from ab12, is returned
        // unchanged and not uppercased.
        String[] result = plan.split(pattern);
        return (result[0].length() > 3) ? result[0].toUpperCase().substring(0, 3) : result[0];
    }

    private String getServiceSpeed(UserDto userDto) {
        String plan = userDto.getServiceName();
        String pattern = "[a-zA-Z]";
        // Splitting at letters and joining the non-empty pieces removes every letter, so ABC16M-24
        // becomes 16-24.
        String[] result = plan.split(pattern);
        String result2 = "";
        for (String item : result) {
            if (!item.equals("")) {
                result2 = result2+item;
            }
        }
        String[] resultSpeed = result2.split("-");
        // Returns the part before the first hyphen, so 16-24 gives 16. A name with no digits left
        // gives an empty string. The hyphen is returned only when nothing but hyphens remains,
        // because splitting those yields an empty array.
        return (resultSpeed.length > 0) ? resultSpeed[0] : "-";
    }

}
