/*
 * Holds an app configuration response that Gson deserializes into a group of integer switch flags
 * and a list of tab entries, each with a type string. The SerializedName annotations bind the JSON
 * keys to the public fields, and the getters and setters read and write those same fields.
 */
package com.fennovel.kmwnl.mid.appconfig.bean;

import com.google.gson.annotations.SerializedName;
import com.lanberia.library_base.http.data.BaseDTO;

import java.util.List;

public class AppConfigBean extends BaseDTO {
    /**
     * The JSON key is switch, which is a Java reserved word, so SerializedName maps it onto a
     * field with a legal name.
     */
    @SerializedName("switch")
    public Switch switchConfig;

    @SerializedName("tab")
    public List<Tab> tab;

    public Switch getSwitchConfig() {
        return switchConfig;
    }

    public void setSwitchConfig(Switch switchConfig) {
        this.switchConfig = switchConfig;
    }

    public List<Tab> getTab() {
        return tab;
    }

    public void setTab(List<Tab> tab) {
        this.tab = tab;
    }

    /**
     * Each flag is a plain int, so a key missing from the JSON leaves the field at the Java
     * default of 0.
     */
    public static class Switch extends BaseDTO {
        // 罗盘开关
        @SerializedName("compass_switch")
        public int compassSwitch;

        // 祈福开关
        @SerializedName("pray_switch")
        public int praySwitch;

        // 个人中心开关
        @SerializedName("user_switch")
        public int userSwitch;

        //会员
        @SerializedName("vip_switch")
        public int VipSwitch;

        public int getCompassSwitch() {
            return compassSwitch;
        }

        public void setCompassSwitch(int compassSwitch) {
            this.compassSwitch = compassSwitch;
        }

        public int getPraySwitch() {
            return praySwitch;
        }

        public void setPraySwitch(int praySwitch) {
            this.praySwitch = praySwitch;
        }

        public int getUserSwitch() {
            return userSwitch;
        }

        public void setUserSwitch(int userSwitch) {
            this.userSwitch = userSwitch;
        }

        public int getVipSwitch() {
            return VipSwitch;
        }

        public void setVipSwitch(int VipSwitch) {
            this.VipSwitch = VipSwitch;
        }

    }

    public static class Tab extends BaseDTO {
        /**
         * The type is kept as a raw string from the JSON, and a missing key leaves it null.
         */
        @SerializedName("type")
        public String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
