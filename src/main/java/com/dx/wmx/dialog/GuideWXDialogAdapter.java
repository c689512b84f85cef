/*
 * Fills a RecyclerView guide whose item views come from one layout, each wrapped in a holder that
 * keeps its binding. bindItem fills pages by position alone: positions 0 and 2 show two numbered
 * steps, position 1 shows one step plus an image, and only position 0 shows the title. The string
 * list passed to bindItem is not read.
 */
package com.dx.wmx.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.dao.beauty.ui.MBaseAdapter;
import com.dx.wmx.R;
import com.dx.wmx.databinding.ItemDialogGuideWxBinding;

import java.util.List;

public class GuideWXDialogAdapter extends MBaseAdapter<String> {

    public GuideWXDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view,int viewType) {
        return new GuideViewHolder(view);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds item views itself.
        return LayoutInflater.from(context).inflate(R.layout.q2,parent,false);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position,List<String> list) {
        GuideViewHolder h = (GuideViewHolder)holder;
        // Visibility is reset at every position because holders are recycled. A view hidden for
        // one page would otherwise stay hidden when the holder is reused.
        h.binding.tvTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Position 1 hides the second step block and shows the verification image in its place.
        // Every other position shows the block.
        h.binding.layout2.getRoot().setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        h.binding.ivWxVerify.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        // Step numbers continue across pages: 1 and 2 on the first, 3 on the second, 4 and 5 on
        // the third. Positions above 2 match no branch and keep whatever text the recycled holder
        // last showed.
        if(position == 0){
            h.binding.layout1.tvNum.setText(String.valueOf(1));
            h.binding.layout2.tvNum.setText(String.valueOf(2));
            h.binding.tvIndex.setText("1/3");
            // Each SpanUtils chain appends two text runs, each coloured by the setForegroundColor
            // call right after it. create then writes the styled text into the TextView.
            SpanUtils.with(h.binding.layout1.tvContent)
                    .append("微格视频美颜效果仅会在软件内置的微信中生效，")
                    .setForegroundColor(-41838)
                    .append("使用您手机中的微信并不会有美颜效果")
                    .setForegroundColor(-10066330)
                    .create();
            SpanUtils.with(h.binding.layout2.tvContent)
                    .append("【微格视频美颜】相当于一个新的设备环境，")
                    .setForegroundColor(-10066330)
                    .append("首次使用时会触发微信的新设备登录验证")
                    .setForegroundColor(-41838)
                    .create();

        } else if(position == 1){
            // Only layout1 is filled here, because layout2 is hidden at this position.
            h.binding.layout1.tvNum.setText(String.valueOf(3));
            h.binding.tvIndex.setText("2/3");
            SpanUtils.with(h.binding.layout1.tvContent)
                    .append("登录微信时验证身份建议选择")
                    .setForegroundColor(-10066330)
                    .append("手机短信验证，这样更便捷，当然也可以选择其他验证方式")
                    .setForegroundColor(-41838)
                    .create();

        } else if(position == 2){
            h.binding.layout1.tvNum.setText(String.valueOf(4));
            h.binding.layout2.tvNum.setText(String.valueOf(5));
            h.binding.tvIndex.setText("3/3");

            SpanUtils.with(h.binding.layout1.tvContent)
                    .append("验证成功再确认登陆后如出现回到微信登录首页，")
                    .setForegroundColor(-10066330)
                    .append("等待一段时间后即可登录成功，请勿重复登录")
                    .setForegroundColor(-41838)
                    .create();
            SpanUtils.with(h.binding.layout2.tvContent)
                    .append("微格视频美颜已接受应用市场安全检测，不会存在任何账号风险。如需在后台接受微信消息提示，")
                    .setForegroundColor(-10066330)
                    .append("在权限设置中开启消息相关权限即可")
                    .setForegroundColor(-41838)
                    .create();
        }
    }

    static class GuideViewHolder extends RecyclerView.ViewHolder {

        ItemDialogGuideWxBinding binding;

        public GuideViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding happens once per holder, so bindItem reuses the views found here instead of
            // looking them up on every bind.
            binding = ItemDialogGuideWxBinding.bind(itemView);
        }
    }
}
