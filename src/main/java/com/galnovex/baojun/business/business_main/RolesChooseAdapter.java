/*
 * Shows each role as a text row and marks as selected the row whose ROLE equals selectRoleCode.
 * Taps on a row are passed to OnItemViewClickListener with the row position, and a tap that
 * follows another too quickly is dropped. The role list is kept by reference, so the caller
 * changes it and notifies the adapter to redraw.
 */
package com.galnovex.baojun.business.business_main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.galnovex.baojun.appbasis.network.bean.YyDictAppRolesWithNamePojo;
import com.galnovex.baojun.business.R;

import java.util.List;

public class RolesChooseAdapter extends RecyclerView.Adapter<RolesChooseAdapter.RolesChooseViewHolder> {

    private OnItemViewClickListener listener;

    private LayoutInflater inflater;
    private Context context;
    private List<YyDictAppRolesWithNamePojo> data;
    /**
     * Starts as an empty string, never null, so onBindViewHolder can call equals on it; a role
     * whose ROLE is null just compares as unequal.
     */
    private String selectRoleCode = "";

    //构造函数传角色数据
    public RolesChooseAdapter(Context context, List<YyDictAppRolesWithNamePojo> roles) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = roles;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RolesChooseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_roles_choose, parent,false);
        return new RolesChooseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RolesChooseViewHolder holder, final int position) {
        YyDictAppRolesWithNamePojo role = data.get(position);

        holder.roles_show.setText(BL_StringUtil.toValidString(role.getROLE_NAME()));
        // Sets the selected state on every bind, because a recycled row could still carry a
        // previous role's highlight.
        holder.roles_show.setSelected(selectRoleCode.equals(role.getROLE())?true:false);

        // A click handler is attached only while binding, so the listener must be set before rows
        // are bound, or existing rows stay inert until they are rebound.
        if (listener!= null) {
            holder.roles_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Reports the position captured at bind time, which is the row's index in the
                    // list as it stood when the row was last bound.
                    listener.onClick(v,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The constructor's list must be non-null, because its size is read directly here.
        return data.size();
    }

    public class RolesChooseViewHolder extends RecyclerView.ViewHolder {

        private TextView roles_show;

        public RolesChooseViewHolder(View itemView) {
            super(itemView);

            roles_show = (TextView) itemView.findViewById(R.id.item_roles_choose_show_text);
        }
    }

    public interface OnItemViewClickListener{
        void onClick(View view,int position);
    }

}
