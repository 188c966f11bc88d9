/*
 * Shows a vertical list of images chosen by an integer type code. A constructor stores the type,
 * and for type 24 also a list of ImageData. initView finds the RecyclerView, then initData turns
 * the type into a list of strings and hands it to ImageAdapter with a LinearLayoutManager, so
 * initData relies on rvList having been set by initView first. Most types map to one or more fixed
 * image URLs, while type 24 takes each entry's picture address from the supplied list.
 */
package com.galtevel.jiaxiaoe.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.model.c1c2.ImageData;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.adapter.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageFragment  extends BaseFragment {


    private RecyclerView rvList;
    /**
     * Selects the image set in initData; the no-argument constructor leaves it at 0, which matches
     * no case in the switch.
     */
    private int type;
    /**
     * Read only when type is 24; every other type ignores it, which is why the one- and
     * two-argument constructors can leave it unset.
     */
    private List<ImageData> imageDataList;

    public ImageFragment(){
    }

    public ImageFragment(int type){
        this.type = type;

    }

    /**
     * The only constructor that fills imageDataList, so it is the one that gives type 24 anything
     * to show.
     */
    public ImageFragment(int type,List<ImageData> imageDataList){
        this.type = type;
        this.imageDataList = imageDataList;
    }

    @Override
    protected void initView() {
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void initData() {
        // Filled by the switch below; a type without a case, such as 0 or any value above 24,
        // leaves it empty and the adapter receives no items.
        List<String> list = new ArrayList<>();

        // Each case appends its URLs in display order, so for type 2 the seven entries appear top
        // to bottom in the order they are added here.
        switch (type){
            case 1 :
                list.add("https://cdn.example/aaajiak/22/keksgc.png");
                break;
            case 2:
                list.add("https://cdn.example/aaajiak/22/%E7%A7%91%E4%BA%8C%E8%80%83%E8%AF%95%E6%A0%87%E5%87%861.png");
                list.add("https://cdn.example/aaajiak/22/%E7%A7%91%E4%BA%8C%E8%80%83%E8%AF%95%E6%A0%87%E5%87%862.png");
                list.add("https://cdn.example/aaajiak/22/%E7%A7%91%E4%BA%8C%E8%80%83%E8%AF%95%E6%A0%87%E5%87%863.png");
                list.add("https://cdn.example/aaajiak/22/%E7%A7%91%E4%BA%8C%E8%80%83%E8%AF%95%E6%A0%87%E5%87%864.png");
                list.add("https://cdn.example/aaajiak/22/%E7%A7%91%E4%BA%8C%E8%80%83%E8%AF%95%E6%A0%87%E5%87%865.png");
                list.add("https://cdn.example/aaajiak/22/%E7%A7%91%E4%BA%8C%E8%80%83%E8%AF%95%E6%A0%87%E5%87%866.png");
                list.add("https://cdn.example/aaajiak/22/%E7%A7%91%E4%BA%8C%E8%80%83%E8%AF%95%E6%A0%87%E5%87%867.png");
                break;
            case 3:
                list.add("https://cdn.example/aaajiak/22/%E7%A7%91%E4%BA%8C%E8%80%83%E8%AF%95%E6%B5%81%E7%A8%8B1.png");
                list.add("https://cdn.example/aaajiak/22/%E7%A7%91%E4%BA%8C%E8%80%83%E8%AF%95%E6%B5%81%E7%A8%8B2.png");
                break;
            case 4:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/mipmap-xxhdpi/%E5%AE%89%E5%85%A8%E5%B8%A6.png");
                break;
            case 5:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/mipmap-xxhdpi/%E7%82%B9%E7%81%AB%E5%BC%80%E5%85%B3.png");
                break;
            case 6:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/mipmap-xxhdpi/%E6%96%B9%E5%90%91%E7%9B%98.png");
                break;

            case 7:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/mipmap-xxhdpi/%E7%A6%BB%E5%90%88%E5%99%A8.png");
                break;

            // Types 20 and 8 fall through to the same single image.
            case 20:
            case 8:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/mipmap-xxhdpi/%E5%8A%A0%E9%80%9F%E8%B8%8F%E6%9D%BF.png");
                break;

            case 9:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/mipmap-xxhdpi/%E5%88%B6%E5%8A%A8%E8%B8%8F%E6%9D%BF.png");
                break;
            case 10:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/mipmap-xxhdpi/%E9%A9%BB%E8%BD%A6%E5%88%B6%E5%8A%A8.png");
                break;

            case 11:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/mipmap-xxhdpi/%E5%BA%A7%E6%A4%85%E8%B0%83%E6%95%B4.png");
                break;

            case 12:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/mipmap-xxhdpi/%E5%90%8E%E8%A7%86%E9%95%9C.png");
                break;

            case 13:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/mipmap-xxhdpi/%E6%8C%87%E7%A4%BA%E7%81%AF1.png");
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/mipmap-xxhdpi/%E6%8C%87%E7%A4%BA%E7%81%AF2.png");
                break;
            case 14:
                // Types 14 and 15 add the strings "0" and "1" instead of URLs; they reach
                // ImageAdapter unchanged, like every other entry.
                list.add("0");
                break;

            case 15:
                list.add("1");
                break;

            case 16:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E8%BD%A6%E8%B7%9D%E5%88%A4%E6%96%AD.png");
                break;

            case 17:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E6%A1%A3%E4%BD%8D%E6%93%8D%E4%BD%9C.png");
                break;

            case 18:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E7%81%AF%E5%85%89.png");
                break;

            case 19:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E7%9B%B4%E8%A1%8C.png");
                break;

            case 21:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E6%96%B0%E5%BB%BA%E6%96%87%E4%BB%B6%E5%A4%B9/mipmap-xxhdpi/%E8%80%83%E8%AF%95%E8%A7%84%E5%88%99.png");
                break;
            // Type 22 is the largest set: twelve images whose file names run from 1 to 12, added
            // in that order.
            case 22:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E6%96%B0%E5%BB%BA%E6%96%87%E4%BB%B6%E5%A4%B9/mipmap-xxhdpi/1.png");
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E6%96%B0%E5%BB%BA%E6%96%87%E4%BB%B6%E5%A4%B9/mipmap-xxhdpi/2.png");
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E6%96%B0%E5%BB%BA%E6%96%87%E4%BB%B6%E5%A4%B9/mipmap-xxhdpi/3.png");
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E6%96%B0%E5%BB%BA%E6%96%87%E4%BB%B6%E5%A4%B9/mipmap-xxhdpi/4.png");
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E6%96%B0%E5%BB%BA%E6%96%87%E4%BB%B6%E5%A4%B9/mipmap-xxhdpi/5.png");
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E6%96%B0%E5%BB%BA%E6%96%87%E4%BB%B6%E5%A4%B9/mipmap-xxhdpi/6.png");
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E6%96%B0%E5%BB%BA%E6%96%87%E4%BB%B6%E5%A4%B9/mipmap-xxhdpi/7.png");
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E6%96%B0%E5%BB%BA%E6%96%87%E4%BB%B6%E5%A4%B9/mipmap-xxhdpi/8.png");
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E6%96%B0%E5%BB%BA%E6%96%87%E4%BB%B6%E5%A4%B9/mipmap-xxhdpi/9.png");
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E6%96%B0%E5%BB%BA%E6%96%87%E4%BB%B6%E5%A4%B9/mipmap-xxhdpi/10.png");
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E6%96%B0%E5%BB%BA%E6%96%87%E4%BB%B6%E5%A4%B9/mipmap-xxhdpi/11.png");
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E6%96%B0%E5%BB%BA%E6%96%87%E4%BB%B6%E5%A4%B9/mipmap-xxhdpi/12.png");
                break;

            case 23:
                list.add("https://cdn.example/aaajiak/%E5%9B%BE%E7%89%87%E5%9B%BE%E7%89%87/%E5%9B%BE/2365/%E6%96%B0%E5%BB%BA%E6%96%87%E4%BB%B6%E5%A4%B9/mipmap-xxhdpi/%E8%80%83%E8%AF%95%E6%B5%81%E7%A8%8B.png");
                break;

            case 24:
                // Copies getPictureAddr of each ImageData in list order, so the images appear in
                // the same order as the list given to the constructor.
                for(ImageData imageData : imageDataList){
                    list.add(imageData.getPictureAddr());
                }

                break;
        }
        // A new adapter and layout manager are created on each initData call, replacing whatever
        // the RecyclerView held before.
        ImageAdapter adapter = new ImageAdapter(list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);

    }

    /**
     * No clicks are wired for this screen.
     */
    @Override
    protected void initClick() {

    }

    @Override
    protected int setLayout() {
        // This layout must contain rv_list, which initView looks up.
        return R.layout.fragment_image;
    }
}
