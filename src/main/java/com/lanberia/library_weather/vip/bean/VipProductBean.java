/*
 * Models the VIP purchase screen's data: three free-text strings, a list of VipProduct offers and
 * a list of VipPayment choices. Each nested class extends BaseDTO and exposes public fields with
 * plain accessors. VipProduct keeps its hot, selected and top flags as ints rather than booleans,
 * and adds a compareTo that reads only the isTop flag of the receiving object. Both lists stay
 * null until set, and the setters store the given list reference directly.
 */
package com.lanberia.library_weather.vip.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipProductBean extends BaseDTO {

  /**
   * These three strings are only stored and returned; no method here reads or checks them.
   */
  @SerializedName("problem")
  public String problem;
  @SerializedName("service")
  public String service;
  @SerializedName("service_wechat")
  public String serviceWechat;

  // 商品
  @SerializedName("product")
  public List<VipProduct> product;

  // 支付方式
  @SerializedName("payment")
  public List<VipPayment> payment;

  public List<VipPayment> getPayment() {
    return payment;
  }

  public String getProblem() {
    return problem;
  }

  public List<VipProduct> getProduct() {
    return product;
  }

  public String getService() {
    return service;
  }

  public String getServiceWechat() {
    return serviceWechat;
  }

  /**
   * Stores the caller's list reference directly, so later edits to that list show through
   * getPayment.
   */
  public void setPayment(
      List<VipPayment> payment) {
    this.payment = payment;
  }

  public void setProblem(String problem) {
    this.problem = problem;
  }

  public void setProduct(List<VipProduct> product) {
    this.product = product;
  }

  public void setService(String service) {
    this.service = service;
  }

  public void setServiceWechat(String serviceWechat) {
    this.serviceWechat = serviceWechat;
  }

  /**
   * One payment choice; img, text and type are plain strings with no link to the PAY_ALI or PAY_WX
   * constants in OrderBean.
   */
  public static class VipPayment extends BaseDTO {
    // 图标
    @SerializedName("img")
    public String img;
    // 描述
    @SerializedName("text")
    public String text;
    // 类型
    @SerializedName("type")
    public String type;

    public String getImg() {
      return img;
    }

    public String getText() {
      return text;
    }

    public String getType() {
      return type;
    }

    public void setImg(String img) {
      this.img = img;
    }

    public void setText(String text) {
      this.text = text;
    }

    public void setType(String type) {
      this.type = type;
    }
  }

  /**
   * The three flag fields are ints, and compareTo treats isTop as set only when it equals exactly
   * 1, so values like 2 count as not top.
   */
  public static class VipProduct extends BaseDTO implements Comparable<VipProduct> {
    // 是否热门
    @SerializedName("is_hot")
    public int isHot;
    // 是否被选中
    @SerializedName("is_select")
    public int isSelect;
    // 是否置顶
    @SerializedName("is_top")
    public int isTop;

    // 描述
    @SerializedName("days_text")
    public String daysText;
    // id
    @SerializedName("id")
    public int id;
    // 名字
    @SerializedName("name")
    public String name;
    // 原价
    @SerializedName("original_price")
    public String originalPrice;
    // 现价
    @SerializedName("present_price")
    public String presentPrice;
    // 置顶描述
    @SerializedName("top_desc")
    public String topDesc;
    // 置顶名称
    @SerializedName("top_name")
    public String topName;


    public String getDaysText() {
      return daysText;
    }

    public int getId() {
      return id;
    }

    public int getIsHot() {
      return isHot;
    }

    public int getIsSelect() {
      return isSelect;
    }

    public int getIsTop() {
      return isTop;
    }

    public String getName() {
      return name;
    }

    public String getOriginalPrice() {
      return originalPrice;
    }

    public String getPresentPrice() {
      return presentPrice;
    }

    public String getTopDesc() {
      return topDesc;
    }

    public String getTopName() {
      return topName;
    }

    public void setDaysText(String daysText) {
      this.daysText = daysText;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setIsHot(int isHot) {
      this.isHot = isHot;
    }

    public void setIsSelect(int isSelect) {
      this.isSelect = isSelect;
    }

    public void setIsTop(int isTop) {
      this.isTop = isTop;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setOriginalPrice(String originalPrice) {
      this.originalPrice = originalPrice;
    }

    public void setPresentPrice(String presentPrice) {
      this.presentPrice = presentPrice;
    }

    public void setTopDesc(String topDesc) {
      this.topDesc = topDesc;
    }

    public void setTopName(String topName) {
      this.topName = topName;
    }

    /**
     * Result rules: a null argument gives 1; otherwise, if this product's isTop is 1 the result is
     * -1, whatever the other product holds; otherwise 0. Example: a.isTop = 1 and b.isTop = 0 give
     * a.compareTo(b) = -1 but b.compareTo(a) = 0, because o's flags are never read.
     */
    @Override
    public int compareTo(VipProduct o) {
      if (o == null) {
        return 1;
      }
      if (getIsTop() == 1) {
        return -1;
      }
      return 0;
    }
  }
}
