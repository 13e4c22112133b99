/*
 * Renders one row per ApiAlmanacHourModel with its hour name, a 吉/凶 badge, a time range with
 * chong-sha text, a line of three gods, and yi/ji text from the attached DBHourYiJiModel. Each
 * composite line is built only from fields that are non-empty, so missing data shortens a line
 * rather than leaving labels with no value. The row whose adapter position equals the model's
 * current-hour position gets a highlighted background, and every other row gets white.
 */
package com.lanberia.wnl.module.almanac.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.core.db.mdoel.DBHourYiJiModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiAlmanacHourModel;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

/**
 * 老黄历 黄历详情--时辰吉凶
 */
public class AlmanacYiJiHourAdapter extends BaseAdapter<ApiAlmanacHourModel, AlmanacYiJiHourAdapter.AlmanacYiJiHourItemViewHolder> {

    @NonNull
    @Override
    public AlmanacYiJiHourItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row uses the same layout; viewType is not consulted.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_hour_item, parent, false);
        return new AlmanacYiJiHourItemViewHolder(rootView);
    }


    public static class AlmanacYiJiHourItemViewHolder extends BaseViewHolder<ApiAlmanacHourModel> {

        public LinearLayout root;
        public TextView shichenText;
        public TextView jiXiongText;
        public TextView timeChongshaText;
        public TextView shenText;
        public TextView yiText;
        public TextView jiText;

        public AlmanacYiJiHourItemViewHolder(@NonNull View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.linear_root);
            shichenText = itemView.findViewById(R.id.tv_shichen);
            jiXiongText = itemView.findViewById(R.id.tv_jixiong);
            timeChongshaText = itemView.findViewById(R.id.tv_time_and_chongsha);
            shenText = itemView.findViewById(R.id.tv_shen);
            yiText = itemView.findViewById(R.id.tv_yi);
            jiText = itemView.findViewById(R.id.tv_ji);

        }

        @Override
        public void bindData(ApiAlmanacHourModel apiAlmanacHourModel, int position) {

            if (null != apiAlmanacHourModel) {
                setTextOrDefault(shichenText, apiAlmanacHourModel.getHour(), "");

                // Only the exact string "吉" gets the ji background. Any other value, including
                // null or empty, gets the xiong background.
                String jiXiong = apiAlmanacHourModel.getJiXiong();
                setText2(jiXiongText, jiXiong);
                if (TextUtils.equals("吉", jiXiong)) {
                    jiXiongText.setBackgroundResource(R.drawable.shape_hour_ji);
                } else {
                    jiXiongText.setBackgroundResource(R.drawable.shape_hour_xiong);
                }

                // For example, start "A", end "B" and chong-sha "C" build "A-B C". A missing start
                // drops both the start and its dash, so only "B C" remains.
                StringBuilder timeChongshaTextStr = new StringBuilder();
                if (!TextUtils.isEmpty(apiAlmanacHourModel.getStartTime())) {
                    timeChongshaTextStr.append(apiAlmanacHourModel.getStartTime());
                    timeChongshaTextStr.append("-");
                }
                if (!TextUtils.isEmpty(apiAlmanacHourModel.getEndTime())) {
                    timeChongshaTextStr.append(apiAlmanacHourModel.getEndTime());
                    timeChongshaTextStr.append(" ");
                }

                if (!TextUtils.isEmpty(apiAlmanacHourModel.getChongSha())) {
                    timeChongshaTextStr.append(apiAlmanacHourModel.getChongSha());
                    timeChongshaTextStr.append("");
                }
                setTextOrDefault(timeChongshaText, timeChongshaTextStr.toString(), "");

                // Each god is prefixed with its own label and followed by a space, except the last
                // one. For example, xi "X" and cai "Y" with no fu give "喜神X 财神Y " with a trailing
                // space.
                StringBuilder shenTextStr = new StringBuilder();
                if (!TextUtils.isEmpty(apiAlmanacHourModel.getXiShen())) {
                    shenTextStr.append("喜神");
                    shenTextStr.append(apiAlmanacHourModel.getXiShen());
                    shenTextStr.append(" ");
                }

                if (!TextUtils.isEmpty(apiAlmanacHourModel.getCaiShen())) {
                    shenTextStr.append("财神");
                    shenTextStr.append(apiAlmanacHourModel.getCaiShen());
                    shenTextStr.append(" ");
                }

                if (!TextUtils.isEmpty(apiAlmanacHourModel.getFuShen())) {
                    shenTextStr.append("福神");
                    shenTextStr.append(apiAlmanacHourModel.getFuShen());
                }
                setTextOrDefault(shenText, shenTextStr.toString(), "");

                DBHourYiJiModel dbHourYiJiModel = apiAlmanacHourModel.getDbHourYiJiModel();
                // When the model has no DBHourYiJiModel, both texts are left untouched, so a
                // recycled row keeps the yi and ji text of the row it showed before.
                if (null != dbHourYiJiModel) {
                    // "无" is passed as the default for both the yi and ji texts.
                    setTextOrDefault(yiText, dbHourYiJiModel.getYi(), "无");
                    setTextOrDefault(jiText, dbHourYiJiModel.getJi(), "无");
                }

                // Compares the adapter position with an index stored on each model, so
                // currentHourPosition must count list positions. For example, a value of 5
                // highlights the sixth row. Both branches set a background, which clears the
                // highlight from recycled rows.
                if (apiAlmanacHourModel.getCurrentHourPosition() != position) {
                    root.setBackgroundResource(R.color.white);
                } else {
                    root.setBackgroundColor(Color.parseColor("#f5f5f5"));
                }
            }

        }
    }
}
