/*
 * One adapter serves two game lists, the games held and the games not held. The tag passed to
 * either setter decides which list getCount, getItem and getView read: 1 means have_list and any
 * other value means no_have_list. Each setter replaces only its own list and keeps the other.
 * getView sets a state icon for the current mode and picks a logo through setIv, which maps a
 * numeric id string to a drawable.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrolio.mm.Model.MygameModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

public class MyGameAdapter extends BaseAdapter {
    List<MygameModel.ResEntity.HaveGamerEntity> have_list;
    List<MygameModel.ResEntity.NoHaveGamerEntity> no_have_list;
    private Context context;
    /**
     * 1 reads have_list; any other value reads no_have_list. Both setters overwrite it.
     */
    private int tag;

    /**
     * The tag is stored as passed, so which list is shown follows the tag and not the setter that
     * was called.
     */
    public void setData(int tag, Context context, List<MygameModel.ResEntity.HaveGamerEntity> have_list) {

        this.tag = tag;
        this.context = context;
        this.have_list = have_list;
        this.notifyDataSetChanged();
    }

    public void setNoHaveData(int tag, Context context, List<MygameModel.ResEntity.NoHaveGamerEntity> no_have_list) {

        this.tag = tag;
        this.context = context;
        this.no_have_list = no_have_list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        if (tag == 1) {
            return have_list == null ? 0 : have_list.size();
        } else {
            return no_have_list == null ? 0 : no_have_list.size();
        }

    }

    @Override
    public Object getItem(int position) {
        // Reads the same list that getCount counts, chosen by tag.
        return tag == 1 ? have_list.get(position) : no_have_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = ViewHolder.get(context, parent, R.layout.item_list_mygame,
                position, convertView);

        ImageView state = (ImageView) holder.getview(R.id.item_mygame_state);
        ImageView game = (ImageView) holder.getview(R.id.item_mygame);

        // Both branches set the state icon, so a reused row never keeps the icon of the other
        // mode.
        if (tag == 1) {

            state.setImageResource(R.drawable.iv_game_right);
            MygameModel.ResEntity.HaveGamerEntity haveGamerEntity = have_list.get(position);
            setIv(game, haveGamerEntity.gid);
        } else {
            MygameModel.ResEntity.NoHaveGamerEntity noHaveGamerEntity = no_have_list.get(position);
            state.setImageResource(R.drawable.iv_game_add);
            setIv(game, noHaveGamerEntity.gid);
        }

        //分割线
        if (position == 2) {
            // The divider shows under position 2 only, the third row, whatever the list length.
            holder.getview(R.id.item_line).setVisibility(View.VISIBLE);
        } else {
            holder.getview(R.id.item_line).setVisibility(View.GONE);
        }

        return holder.getContentView();

    }

    //游戏id
    public void setIv(ImageView logo, String iv) {

        // iv must parse as an int, or parseInt throws NumberFormatException. An id not listed
        // clears the ImageView, so a recycled row does not keep the logo of another
        // game.
        switch (Integer.parseInt(iv)) {
            // The ids map to drawables in no numeric order; "10" gives game2 and "2" gives game8.
            case 10:
                logo.setImageResource(R.drawable.game2);
                break;
            case 5:
                logo.setImageResource(R.drawable.game6);
                break;
            case 6:
                logo.setImageResource(R.drawable.game5);
                break;
            case 7:
                logo.setImageResource(R.drawable.game4);
                break;
            case 9:
                logo.setImageResource(R.drawable.game3);
                break;
            case 11:
                logo.setImageResource(R.drawable.game1);
                break;
            case 3:
                logo.setImageResource(R.drawable.game7);
                break;
            case 2:
                logo.setImageResource(R.drawable.game8);
                break;
            default:
                logo.setImageDrawable(null);
                break;
        }
    }
}
