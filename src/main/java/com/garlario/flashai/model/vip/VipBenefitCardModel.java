/*
 * Describes one benefit card: a title and its ordered list of benefit rows. Every constructor and
 * setBenefitRows turn a null list into a new empty one, and addBenefitRow skips null rows. Lists
 * passed in are stored as given, not copied.
 */
package com.garlario.flashai.model.vip;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP特权卡片数据模型类
 */
public class VipBenefitCardModel {
    private String title; // 标题
    private List<VipBenefitRowModel> benefitRows; // 特权行列表

    // 构造函数 - 默认构造函数
    public VipBenefitCardModel() {
        this.benefitRows = new ArrayList<>();
    }

    // 构造函数 - 只有标题
    public VipBenefitCardModel(String title) {
        this.title = title;
        this.benefitRows = new ArrayList<>();
    }

    // 构造函数 - 标题和特权行
    public VipBenefitCardModel(String title, List<VipBenefitRowModel> benefitRows) {
        this.title = title;
        this.benefitRows = benefitRows != null ? benefitRows : new ArrayList<>();
    }

    // 添加特权行的方法
    public void addBenefitRow(VipBenefitRowModel benefitRow) {
        // Re-creates the list if it ever became null, so adding a row does not throw on a missing
        // list.
        if (this.benefitRows == null) {
            this.benefitRows = new ArrayList<>();
        }
        if (benefitRow != null) {
            this.benefitRows.add(benefitRow);
        }
    }

    // Getter 方法
    public String getTitle() {
        return title;
    }

    public List<VipBenefitRowModel> getBenefitRows() {
        return benefitRows;
    }

    // 获取特权行数量
    public int getRowCount() {
        return benefitRows != null ? benefitRows.size() : 0;
    }

    // Setter 方法
    public void setTitle(String title) {
        this.title = title;
    }

    public void setBenefitRows(List<VipBenefitRowModel> benefitRows) {
        this.benefitRows = benefitRows != null ? benefitRows : new ArrayList<>();
    }
}
