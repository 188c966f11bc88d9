/*
 * Builds one ViewPager page per TeamData. Each page inflates a team card, fills in the name and
 * slogan after fixed prefixes, and loads the same team photo twice: once cropped to a circle and
 * once as the large background. A page view is added to the container when created and removed
 * when destroyed. It also serves as the page's key object, which isViewFromObject compares by
 * identity.
 */
package com.galtevel.jiaxiaoe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.calbevik.common.util.ImageLoaderManager;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.model.team.TeamData;

import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The list is held by reference, so getCount follows its current size; after a change, the
     * pager must be told through notifyDataSetChanged.
     */
    private List<TeamData> dataList;

    public CustomPagerAdapter(Context context, List<TeamData> dataList) {
        this.context = context;
        this.dataList=dataList;
    }

    @Override
    public int getCount() {
        return dataList.size(); // 显示的页数
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false, so the view is added to the container explicitly further down.
        View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_add_team_layout, container, false);

        ImageView imgPhoto = itemView.findViewById(R.id.img_team_photo);
        TextView tvName = itemView.findViewById(R.id.tv_team_name);
        TextView tvSlogan=itemView.findViewById(R.id.tv_team_slogan);
        ImageView imgBg=itemView.findViewById(R.id.img_team_big_photo);
        tvName.setText("战队名称："+dataList.get(position).getTeamName());
        tvSlogan.setText("战队口号："+dataList.get(position).getTeamSlogan());
        ImageLoaderManager.loadCircleImage(context,dataList.get(position).getTeamPhoto(),imgPhoto);
        ImageLoaderManager.loadImage(context,dataList.get(position).getTeamPhoto(),imgBg);

        container.addView(itemView); // 将自定义布局添加到容器中
        return itemView; // 返回创建的页面
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object); // 从容器中移除页面
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
