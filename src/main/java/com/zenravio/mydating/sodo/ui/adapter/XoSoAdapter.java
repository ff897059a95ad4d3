/*
 * Maps each entry of a list of XosoItemType to a result row, creating the matching holder and
 * layout for it. getItemViewType returns the position itself, so onCreateViewHolder receives a
 * list index and reads the row kind there; every position is its own view type, and holders are
 * never shared between positions. Header and title holders hand user actions to small forwarding
 * objects. These pass them to the single Delegate, and the method each one calls names the MB, MN
 * or MT group.
 */
package com.zenravio.mydating.sodo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.common.entity.XoSoData;
import com.zenravio.mydating.sodo.enums.SetType;
import com.zenravio.mydating.sodo.interfaces.DauDuoiInterface;
import com.zenravio.mydating.sodo.ui.winset.customlayout.HeaderDauDuoiLayout;
import com.zenravio.mydating.sodo.ui.winset.customlayout.xsmb.XSMBDauDuoiLayout;
import com.zenravio.mydating.sodo.ui.winset.customlayout.xsmb.XSMBLayoutRealtime;
import com.zenravio.mydating.sodo.ui.winset.customlayout.xsmn.XSMNLayout;
import com.zenravio.mydating.sodo.ui.winset.customlayout.xsmn.XSMNStatisticalLayout;
import com.zenravio.mydating.sodo.ui.winset.textview.TextViewCountDown;
import com.zenravio.mydating.sodo.utils.Utils;

import java.util.List;

/**
 * This adapter creates the view holders of the lottery result list.
 */

public class XoSoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Forwards a countdown's finish to the delegate. Like the forwarders below, it reads mDelegate
     * only when called, so it sees the value the constructor set after the field initializers ran,
     * and any later reassignment.
     */
    private TextViewCountDown.Delegate countDownDelegate = new TextViewCountDown.Delegate() {
        @Override
        public void onFinish() {
            mDelegate.onCountDownFinished();
        }
    };

    /**
     * Each of these three forwarders goes to the header holder of one group and routes both header
     * events to that group's Delegate methods.
     */
    private DauDuoiInterface dauMBDelegate = new DauDuoiInterface() {
        @Override
        public void onChangedSet(SetType type) {
            mDelegate.onChangedSetMB(type);
        }

        @Override
        public void onChangedVolume(boolean enable) {
            mDelegate.onChangedVolumeMB(enable);
        }
    };

    private DauDuoiInterface dauMNDelegate = new DauDuoiInterface() {
        @Override
        public void onChangedSet(SetType type) {
            mDelegate.onChangedSetMN(type);
        }

        @Override
        public void onChangedVolume(boolean enable) {
            mDelegate.onChangedVolumeMN(enable);
        }
    };

    private DauDuoiInterface dauMTDelegate = new DauDuoiInterface() {
        @Override
        public void onChangedSet(SetType type) {
            mDelegate.onChangedSetMT(type);
        }

        @Override
        public void onChangedVolume(boolean enable) {
            mDelegate.onChangedVolumeMT(enable);
        }
    };

    private final String labelPreRealtime = "Đang chờ kết quả ";
    private final String labelRealtime = "\u0110ang tr\u01b0\u0323c ti\u1ebfp k\u1ebft qu\u1ea3 ";

    /**
     * Four row kinds per group, in the same order for MB, MN and MT, plus ADS. MN and MT share the
     * title, content and DAUDUOI holders and differ only in the header's forwarder.
     */
    public enum XosoItemType {
        XSMB_TITLE, XSMB_CONTENT, XSMB_DAUDUOI, XSMB_HEADER_DAUDUOI,
        XSMN_TITLE, XSMN_CONTENT, XSMN_DAUDUOI, XSMN_HEADER_DAUDUOI,
        XSMT_TITLE, XSMT_CONTENT, XSMT_DAUDUOI, XSMT_HEADER_DAUDUOI,
        ADS
    }

    private LayoutInflater inflater;
    public Delegate mDelegate;
    private XoSoData data;
    private long deltaTime = 0;

    /**
     * Holds the caller's list by reference, not a copy. View types are indexes into it, so
     * changing it after holders exist changes which kind an index stands for.
     */
    public List<XosoItemType> mXosoItemTypes;


    public XoSoAdapter(Context context, XoSoData data, List<XosoItemType> xosoItemTypes, Delegate delegate) {
        this.mDelegate = delegate;
        this.data = data;
        mXosoItemTypes = xosoItemTypes;
        inflater = LayoutInflater.from(context);
    }

    public void setDeltaTime(long deltaTime) {
        this.deltaTime = deltaTime;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Here viewType is a position. For the list [XSMB_TITLE, XSMB_CONTENT, ADS], type 2
            // reads ADS and builds an ad holder; an index beyond the list throws, and the catch
            // below returns null.
            switch (mXosoItemTypes.get(viewType)) {
                case XSMB_TITLE:
                    return new XSMBHolderTitle(inflater.inflate(R.layout.layout_xsmb_title, parent, false));
                case XSMB_CONTENT:
                    return new XSMBHolderContent(inflater.inflate(R.layout.item_xsmb_layout_realtime, parent, false));
                case XSMB_DAUDUOI:
                    return new XSMBHolderDauduoi(inflater.inflate(R.layout.item_xsmb_dauduoi_layout, parent, false));
                case XSMB_HEADER_DAUDUOI:
                    // The three header cases inflate the same layout and differ only in the
                    // forwarder, which fixes the group the events are reported for.
                    HeaderDauDuoiHolder headerMB = new HeaderDauDuoiHolder(inflater.inflate(R.layout.item_header_dauduoi, parent, false));
                    headerMB.setDelegate(dauMBDelegate);
                    return headerMB;
                case XSMN_TITLE:
                case XSMT_TITLE:
                    return new XSMNHolderTitle(inflater.inflate(R.layout.layout_xsmn_title, parent, false));
                case XSMN_CONTENT:
                case XSMT_CONTENT:
                    return new XSMNHolderContent(inflater.inflate(R.layout.item_xsmn_layout, parent, false));
                case XSMN_DAUDUOI:
                case XSMT_DAUDUOI:
                    return new XSMNHolderDauduoi(inflater.inflate(R.layout.item_xsmn_dauduoi_layout, parent, false));
                case XSMN_HEADER_DAUDUOI:
                    HeaderDauDuoiHolder headerMN = new HeaderDauDuoiHolder(inflater.inflate(R.layout.item_header_dauduoi, parent, false));
                    headerMN.setDelegate(dauMNDelegate);
                    return headerMN;
                case XSMT_HEADER_DAUDUOI:
                    HeaderDauDuoiHolder headerMT = new HeaderDauDuoiHolder(inflater.inflate(R.layout.item_header_dauduoi, parent, false));
                    headerMT.setDelegate(dauMTDelegate);
                    return headerMT;
                case ADS:
                    return new AdmobNativeHolder(inflater.inflate(R.layout.item_admob_native_report, parent, false));
                // Unknown types get no holder; null is returned.
                default:
                    return null;
            }
        } catch (IndexOutOfBoundsException ex) {
            Utils.printLog(ex.getMessage());
            return null;
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }


    public int getItemCount() {
        // One row per list entry, duplicates included.
        return mXosoItemTypes.size();
    }

    public int getItemViewType(int position) {
        // Using the position as the view type gives every row a distinct type, which lets
        // onCreateViewHolder index mXosoItemTypes by it.
        return position;
    }

    private class AdmobNativeHolder extends RecyclerView.ViewHolder {
        AdmobNativeHolder(View view) {
            super(view);
        }
    }

    private class XSMNHolderContent extends RecyclerView.ViewHolder {
        XSMNLayout xsmnLayout;

        XSMNHolderContent(View itemView) {
            super(itemView);
            // Content and statistics holders only look up their custom layout by id and keep the
            // returned view.
            this.xsmnLayout = itemView.findViewById(R.id.xoso_xsmnLayout);
        }
    }

    private class XSMNHolderDauduoi extends RecyclerView.ViewHolder {

        XSMNStatisticalLayout xsmnDauDuoiLayout;

        XSMNHolderDauduoi(View itemView) {
            super(itemView);
            this.xsmnDauDuoiLayout = itemView.findViewById(R.id.xoso_xsmnDauduoiLayout);
        }
    }

    private class XSMNHolderTitle extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView notiImageView;
        TextView xsmnTitle, xsmnDateTextView;
        TextViewCountDown countDownTextView;

        XSMNHolderTitle(View itemView) {
            super(itemView);
            this.xsmnTitle = itemView.findViewById(R.id.xsmn_title_textview);
            this.notiImageView = itemView.findViewById(R.id.xsmn_notify_button);
            this.xsmnDateTextView = itemView.findViewById(R.id.xsmn_date_textview);
            this.countDownTextView = itemView.findViewById(R.id.countdown_mn_textview);
            // Only the notify button listens for clicks; the rest of the title row does not.
            this.notiImageView.setOnClickListener(this);
        }

        public void onClick(View v) {
            // Setting the public notifyDelegate to null turns these clicks off. A holder with no
            // adapter position gets -1, which makes the list lookup throw; that case is logged and
            // dropped.
            if (notifyDelegate != null) {
                try {
                    notifyDelegate.onNotiClick(mXosoItemTypes.get(getAdapterPosition()));
                } catch (IndexOutOfBoundsException ex) {
                    Utils.printLog(ex.getMessage());
                }
            }
        }
    }

    /**
     * Handles clicks the same way as the MN title holder. The click reports the row's own
     * XosoItemType, so an MT title, which shares the MN holder, reports XSMT_TITLE.
     */
    private class XSMBHolderTitle extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView notiImageView;
        TextView xsmbCodeTextView, xsmbDateTextView;
        TextViewCountDown countDownTextView;
        View xsmbCodeLayout;

        XSMBHolderTitle(View itemView) {
            super(itemView);
            this.xsmbCodeTextView = itemView.findViewById(R.id.xsmb_code_textview);
            this.notiImageView = itemView.findViewById(R.id.xsmb_notify_button);
            this.xsmbDateTextView = itemView.findViewById(R.id.xsmb_date_textview);
            this.countDownTextView = itemView.findViewById(R.id.countdown_mb_textview);
            this.xsmbCodeLayout = itemView.findViewById(R.id.special_code_layout);
            this.notiImageView.setOnClickListener(this);
        }

        public void onClick(View v) {
            if (notifyDelegate != null) {
                try {
                    notifyDelegate.onNotiClick(mXosoItemTypes.get(getAdapterPosition()));
                } catch (IndexOutOfBoundsException ex) {
                    Utils.printLog(ex.getMessage());
                }
            }
        }
    }

    private class XSMBHolderContent extends RecyclerView.ViewHolder {
        XSMBLayoutRealtime xsmbLayout;

        XSMBHolderContent(View itemView) {
            super(itemView);
            this.xsmbLayout = itemView.findViewById(R.id.xoso_xsmbLayout_realtime);

        }
    }

    private class XSMBHolderDauduoi extends RecyclerView.ViewHolder {
        XSMBDauDuoiLayout xsmbDauDuoiLayout;

        XSMBHolderDauduoi(View itemView) {
            super(itemView);
            this.xsmbDauDuoiLayout = itemView.findViewById(R.id.xoso_xsmbDauduoiLayout);
        }
    }

    private class HeaderDauDuoiHolder extends RecyclerView.ViewHolder {
        HeaderDauDuoiLayout headerDauDuoiLayout;

        HeaderDauDuoiHolder(View itemView) {
            super(itemView);
            // headerDauDuoiLayout stays null unless the layout root is a HeaderDauDuoiLayout, and
            // setDelegate needs it to be set.
            if (itemView instanceof HeaderDauDuoiLayout) {
                this.headerDauDuoiLayout = (HeaderDauDuoiLayout) itemView;
            }
        }

        public void setDelegate(DauDuoiInterface delegate) {
            headerDauDuoiLayout.setDelegate(delegate);
        }
    }


    /**
     * Public and replaceable; the default forwards the clicked row's kind to
     * mDelegate.onNotiClick.
     */
    public OnNotificationClick notifyDelegate = new OnNotificationClick() {

        @Override
        public void onNotiClick(XosoItemType model) {
            mDelegate.onNotiClick(model);
        }
    };

    public interface OnNotificationClick {
        void onNotiClick(XosoItemType model);
    }

    /**
     * Receives every event this adapter reports: set and volume changes for each group, the end of
     * a countdown, and notify-button clicks with the row kind.
     */
    public interface Delegate {
        void onChangedSetMB(SetType type);

        void onChangedSetMN(SetType type);

        void onChangedSetMT(SetType type);

        void onChangedVolumeMB(boolean enable);

        void onChangedVolumeMN(boolean enable);

        void onChangedVolumeMT(boolean enable);

        void onCountDownFinished();

        void onNotiClick(XosoItemType model);
    }
}
