/*
 * Shows the roles stored in SQLite in a vertical list. Tapping a role's text applies it through
 * changeInitAppRole and opens the main page.
 */
package com.galnovex.baojun.business.business_main;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.util.StatusBarUtils;
import com.galnovex.baojun.appbasis.network.bean.YyDictAppRolesWithNamePojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.util.GalnoVexGoToUtil;

import java.util.ArrayList;

public class GalnovexRolesChooseActivity extends BL_BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Translucent status and navigation bars are set on API 19 and above. This is done before
        // super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_roles_choose);
        recyclerView = (RecyclerView) findViewById(R.id.yy_bmp_roleschoose_recyclerview);
        StatusBarUtils.setStatusTextColor(true, this);
        roles = YY_SqlLiteUtil.getRolesListCurrent(this);
        adapter = new RolesChooseAdapter(this, roles);
        adapter.setOnItemViewClickListener(new RolesChooseAdapter.OnItemViewClickListener() {
            //选择后点击事件
            @Override
            public void onClick(View view, int position) {
                // Only clicks on the item's text view act; clicks on other views of the item are
                // ignored.
                if (view.getId() == R.id.item_roles_choose_show_text) { //角色选择item部分
                    //角色切换公用方法
                    YY_AppUtil.changeInitAppRole(GalnovexRolesChooseActivity.this, roles.get(position).getROLE() + "");
                    GalnoVexGoToUtil.goMain(GalnovexRolesChooseActivity.this);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private RecyclerView recyclerView;
    private RolesChooseAdapter adapter;
    /**
     * The empty list is replaced in onCreate by the database list, which both the adapter and the
     * click listener use.
     */
    private ArrayList<YyDictAppRolesWithNamePojo> roles = new ArrayList<>();
}
