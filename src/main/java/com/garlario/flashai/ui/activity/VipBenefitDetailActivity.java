/*
 * Builds the member benefit comparison screen from the benefits object of AppDataManager's VIP
 * data. onCreate first attaches an empty card list to a VipBenefitConfig adapter. It then fills
 * that same list by walking benefitCards and each card's benefitRows, and notifies the adapter
 * once at the end.
 */
package com.garlario.flashai.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flash.obfuscated.VipBenefitConfig;
import com.garlario.flashai.R;
import com.garlario.flashai.manager.AppDataManager;
import com.garlario.flashai.model.vip.VipBenefitCardModel;
import com.garlario.flashai.model.vip.VipBenefitRowModel;
import com.garlario.flashai.utils.JsonParseUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员权益详情页
 * 从会员数据的 benefits 节点读取权益卡片，按卡片和行展示普通用户与会员的权益对比。
 */
public class VipBenefitDetailActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ArrayList<VipBenefitCardModel> cards;
    public VipBenefitConfig adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 全局透明状态栏
        setTransparentStatusBar();
        // 全局透明导航栏
        setTransparentNavigationBar(Color.parseColor("#0F0F14")); // 设置导航栏颜色，可根据需要修改

        // 设置布局
        setContentView(R.layout.vip_benefit_detail_activity);
        // 配置统一标题栏
        setupTitleBar("会员权益详情", true, true);
        recyclerView = findViewById(R.id.rv_benefit_cards);

        // The adapter is built on this list before parsing, and it learns of the additions only
        // through the single notify call after the loops.
        cards = new ArrayList<>();
        adapter = new VipBenefitConfig(this, cards);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        try {
            JSONObject benefits = AppDataManager.getInstance().getVipData().getJSONObject("benefits");
            JsonParseUtil.toJSONString(benefits);
            JSONArray cardsArray = benefits.getJSONArray("benefitCards");
            // Cards keep their JSON order, and rows keep their order within each card.
            for (int i = 0; i < cardsArray.length(); i++) {
                JSONObject cardObj = cardsArray.getJSONObject(i);
                String title = cardObj.getString("title");
                VipBenefitCardModel card = new VipBenefitCardModel(title);
                
                // Every key read here is required: getString, getJSONArray and getBoolean throw
                // JSONException when a key is missing or has the wrong type, and that ends the
                // whole parse.
                JSONArray rowsArray = cardObj.getJSONArray("benefitRows");
                for (int j = 0; j < rowsArray.length(); j++) {
                    JSONObject rowObj = rowsArray.getJSONObject(j);
                    String benefitName = rowObj.getString("benefitName");
                    String normalUserValue = rowObj.getString("normalUserValue");
                    String vipUserValue = rowObj.getString("vipUserValue");
                    boolean normalUserShowIcon = rowObj.getBoolean("normalUserShowIcon");
                    boolean vipUserShowIcon = rowObj.getBoolean("vipUserShowIcon");
                    
                    VipBenefitRowModel row = new VipBenefitRowModel(benefitName, normalUserValue, vipUserValue, normalUserShowIcon, vipUserShowIcon);
                    card.addBenefitRow(row);
                }
                
                cards.add(card);
            }
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.getMessage();
            Toast.makeText(this, "加载权益数据失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
}
