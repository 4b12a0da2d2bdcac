/*
 * Shows SmsPojo templates as rows, with the template name in a TextView and the template content
 * in a JustifyTextView. A row tap sends its position to the OnSmsClickListener, and the caller
 * reads the template from its own list. The adapter keeps that list by reference and never changes
 * it.
 */
package com.galnovex.baojun.business.business_common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.common_pojo.SmsPojo;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.widget.JustifyTextView;
import com.galnovex.baojun.business.R;

import java.util.List;

public class SMSTemplateListAdapter extends RecyclerView.Adapter<SMSTemplateListAdapter.SmsViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * getItemCount reads its size, so the list must be non-null from construction on, and changes
     * appear only after a notify call.
     */
    private List<SmsPojo> data;
    private OnSmsClickListener listener;
    public SMSTemplateListAdapter(Context context,List<SmsPojo> data){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setOnClickListener(OnSmsClickListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public SmsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.module_common_item_sms,viewGroup,false);
        return new SmsViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull SmsViewHolder holder, final int position) {
        SmsPojo data_pojo = data.get(position);
        // Null entries are shown empty and get no click handler.
        if(data_pojo==null){
            holder.tv_sms_title.setText("");
            holder.tv_sms_content.setText("");
            holder.ll_sms.setOnClickListener(null);
            return;
        }
        holder.tv_sms_title.setText(BL_StringUtil.toValidString(data_pojo.getSMS_TEMPLATE_NAME()));
        holder.tv_sms_content.setText(BL_StringUtil.toValidString(data_pojo.getSMS_TEMPLATE_CONTENT()));
        // The listener is read at bind time: rows bound before setOnClickListener is called get no
        // handler until they are bound again.
        if(listener!=null){
            holder.ll_sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position from the bind, not the SmsPojo.
                    listener.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * ll_sms is the tap target; the two text views are only filled in.
     */
    public class SmsViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_sms;
        TextView tv_sms_title;
        JustifyTextView tv_sms_content;
        public SmsViewHolder(View view){
            super(view);
            ll_sms = view.findViewById(R.id.ll_sms);
            tv_sms_title = view.findViewById(R.id.tv_sms_title);
            tv_sms_content = view.findViewById(R.id.tv_sms_content);
        }
    }
    public interface OnSmsClickListener{
        void onClick(int position);
    }
}
