/*
 * Renders the rows named in mXosoItemTypes from a shared XoSoData, one holder kind per row type,
 * with MN and MT rows sharing holders and told apart at bind time. Each position is its own view
 * type, so onCreateViewHolder maps the position back to a row type, and a recycled holder only
 * returns to the position it was made for. User actions flow back through Delegate: title bell
 * taps via notifyDelegate, set and volume changes via one DauDuoiInterface per region fixed on
 * each header holder when it is created. The adapter never edits data; its owner does and then
 * calls notifyDataSetChanged.
 */
package com.zenravio.mydating.sodo.ui.home;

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

public class XoSoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Delegate mDelegate;
    /**
     * The same list the owner fills; getItemCount and the holders read it directly, so changes
     * need a notify call.
     */
    public List<XosoItemType> mXosoItemTypes;
    private XoSoData data;
    private LayoutInflater inflater;
    /**
     * Forwards a finished countdown to mDelegate.onCountDownFinished, which reloads the selected
     * day in MainFragment.
     */
    private TextViewCountDown.Delegate countDownDelegate = new TextViewCountDown.Delegate() {
        @Override
        public void onFinish() {
            mDelegate.onCountDownFinished();
        }
    };

    /**
     * One delegate per region, so a header holder reports changes for the region it was created
     * for without checking its row type.
     */
    private DauDuoiInterface dauMBDelegate = new DauDuoiInterface() {
        @Override
        public void onChangedSet(SetType checkType) {
            mDelegate.onChangedSetMB(checkType);
        }

        @Override
        public void onChangedVolume(boolean isTurnOnVolume) {
            mDelegate.onChangedVolumeMB(isTurnOnVolume);
        }
    };

    private DauDuoiInterface dauMNDelegate = new DauDuoiInterface() {
        @Override
        public void onChangedSet(SetType checkType) {
            mDelegate.onChangedSetMN(checkType);
        }

        @Override
        public void onChangedVolume(boolean isTurnOnVolume) {
            mDelegate.onChangedVolumeMN(isTurnOnVolume);
        }
    };

    private DauDuoiInterface dauMTDelegate = new DauDuoiInterface() {
        @Override
        public void onChangedSet(SetType checkType) {
            mDelegate.onChangedSetMT(checkType);
        }

        @Override
        public void onChangedVolume(boolean isTurnOnVolume) {
            mDelegate.onChangedVolumeMT(isTurnOnVolume);
        }
    };
    /**
     * Milliseconds stored by setDeltaTime, zero until then.
     */
    private long deltaTime = 0L;
    private final String labelPreRealtime = "Đang chờ kết quả ";
    private final String labelRealtime = "\u0110ang tr\u01b0\u0323c ti\u1ebfp k\u1ebft qu\u1ea3 ";

    /**
     * Keeps the caller's data and row list by reference, so later refills show up after a notify.
     */
    public XoSoAdapter(Context context, XoSoData data, List<XosoItemType> mXosoItemTypes, Delegate mDelegate) {
        this.mDelegate = mDelegate;
        this.data = data;
        this.mXosoItemTypes = mXosoItemTypes;
        inflater = LayoutInflater.from(context);
    }

    public void setDeltaTime(long millis) {
        deltaTime = millis;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type equals the adapter position, see getItemViewType
        try {
            // A view type outside mXosoItemTypes reaches the final return null.
            switch (mXosoItemTypes.get(viewType)) {
                case XSMB_TITLE:
                    return new XSMBHolderTitle(inflater.inflate(R.layout.layout_xsmb_title, parent, false));
                case XSMB_CONTENT:
                    return new XSMBHolderContent(inflater.inflate(R.layout.item_xsmb_layout_realtime, parent, false));
                case XSMB_DAUDUOI:
                    return new XSMBHolderDauduoi(inflater.inflate(R.layout.item_xsmb_dauduoi_layout, parent, false));
                case XSMN_TITLE:
                case XSMT_TITLE:
                    return new XSMNHolderTitle(inflater.inflate(R.layout.layout_xsmn_title, parent, false));
                case XSMN_CONTENT:
                case XSMT_CONTENT:
                    return new XSMNHolderContent(inflater.inflate(R.layout.item_xsmn_layout, parent, false));
                case XSMN_DAUDUOI:
                case XSMT_DAUDUOI:
                    return new XSMNHolderDauduoi(inflater.inflate(R.layout.item_xsmn_dauduoi_layout, parent, false));
                case XSMB_HEADER_DAUDUOI:
                    // Each header gets its region's delegate here, at creation, not at bind time.
                    HeaderDauDuoiHolder headerDauDuoiHolderMB = new HeaderDauDuoiHolder(inflater.inflate(R.layout.item_header_dauduoi, parent, false));
                    headerDauDuoiHolderMB.setDelegate(dauMBDelegate);
                    return headerDauDuoiHolderMB;
                case XSMN_HEADER_DAUDUOI:
                    HeaderDauDuoiHolder headerDauDuoiHolderMN = new HeaderDauDuoiHolder(inflater.inflate(R.layout.item_header_dauduoi, parent, false));
                    headerDauDuoiHolderMN.setDelegate(dauMNDelegate);
                    return headerDauDuoiHolderMN;
                case XSMT_HEADER_DAUDUOI:
                    HeaderDauDuoiHolder headerDauDuoiHolderMT = new HeaderDauDuoiHolder(inflater.inflate(R.layout.item_header_dauduoi, parent, false));
                    headerDauDuoiHolderMT.setDelegate(dauMTDelegate);
                    return headerDauDuoiHolderMT;
                case ADS:
                    return new AdmobNativeHolder(inflater.inflate(R.layout.item_admob_native_report, parent, false));
            }
        } catch (IndexOutOfBoundsException exception) {
            Utils.printLog(exception.getMessage());
        }
        return null;
    }

    /**
     * Fills the row from data: MN and MT rows share holders, so the row's type picks the region.
     * Results are shown through the region's set filter.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // isMN is false for MB rows as well as MT rows; MB holders never consult it, and the MB
        // header is checked by type before isMN is used.
        XosoItemType type = mXosoItemTypes.get(position);
        boolean isMN = type == XosoItemType.XSMN_TITLE || type == XosoItemType.XSMN_HEADER_DAUDUOI
                || type == XosoItemType.XSMN_CONTENT || type == XosoItemType.XSMN_DAUDUOI;
        // Holders are matched by class rather than row type, so MN and MT rows land in the same
        // branches; content rows show values through the region's set filter, while the dau-duoi
        // rows take unfiltered tables.
        if (holder instanceof XSMBHolderTitle) {
            XSMBHolderTitle title = (XSMBHolderTitle) holder;
            title.xsmbDateTextView.setText(data.getDateString());
            // The bell is fully opaque when notifications are on and at 0.3 alpha when off.
            title.notiImageView.setAlpha(data.isOnNotiMB() ? 1f : 0.3f);
        } else if (holder instanceof XSMNHolderTitle) {
            XSMNHolderTitle title = (XSMNHolderTitle) holder;
            // The shared title holder takes its label and bell state from the row's region.
            title.xsmnTitle.setText(isMN ? R.string.label_xsmn : R.string.label_xsmt);
            title.xsmnDateTextView.setText(data.getDateString());
            title.notiImageView.setAlpha((isMN ? data.isOnNotiMN() : data.isOnNotiMT()) ? 1f : 0.3f);
        } else if (holder instanceof HeaderDauDuoiHolder) {
            HeaderDauDuoiLayout header = ((HeaderDauDuoiHolder) holder).headerDauDuoiLayout;
            if (type == XosoItemType.XSMB_HEADER_DAUDUOI) {
                header.setType(data.getSetMB());
                header.setVolume(data.isOnVolumeMB());
            } else {
                header.setType(isMN ? data.getSetMN() : data.getSetMT());
                header.setVolume(isMN ? data.isOnVolumeMN() : data.isOnVolumeMT());
            }
        } else if (holder instanceof XSMBHolderContent) {
            ((XSMBHolderContent) holder).xsmbLayout.bindData(Utils.filterSetData(data.getXsmbData(), data.getSetMB()));
        } else if (holder instanceof XSMBHolderDauduoi) {
            // The MB dau-duoi table also gets the first MB value, or an empty string when the day
            // has no MB data.
            List<String> values = data.getXsmbData();
            ((XSMBHolderDauduoi) holder).xsmbDauDuoiLayout.bindData(data.getXsmbDauDuoi(), values.isEmpty() ? "" : values.get(0));
        } else if (holder instanceof XSMNHolderContent) {
            ((XSMNHolderContent) holder).xsmnLayout.bindData(isMN ? data.getXsmnContentHeaders() : data.getXsmtContentHeaders(),
                    Utils.filterSetData(isMN ? data.getXsmnData() : data.getXsmtData(), isMN ? data.getSetMN() : data.getSetMT()));
        } else if (holder instanceof XSMNHolderDauduoi) {
            List<String> values = isMN ? data.getXsmnData() : data.getXsmtData();
            // With 3 province headers and 27 values, the slice below covers indices 24 to 26, one
            // value per province.
            List<String> headers = isMN ? data.getXsmnDauDuoiHeaders() : data.getXsmtDauDuoiHeaders();
            // The special prizes are the last row of the converted table, one per province
            ((XSMNHolderDauduoi) holder).xsmnDauDuoiLayout.bindData(headers,
                    isMN ? data.getXsmnDauDuoiData() : data.getXsmtDauDuoiData(),
                    values.subList(values.size() - headers.size(), values.size()));
        }
    }

    /**
     * An empty row list shows nothing, as when a day's response had no regions.
     */
    @Override public int getItemCount() {
        return mXosoItemTypes.size();
    }

    @Override public int getItemViewType(int position) {
        // Position as view type: nine rows give types 0 to 8, and onCreateViewHolder turns each
        // back into a row type.
        return position;
    }

    public interface OnNotificationClick {
        void onNotiClick(XosoItemType type);
    }
    /**
     * Routes title bell taps to mDelegate.onNotiClick, where MainFragment picks the region from
     * the type.
     */
    public OnNotificationClick notifyDelegate = new OnNotificationClick() {
        @Override
        public void onNotiClick(XosoItemType type) {
            mDelegate.onNotiClick(type);
        }
    };

    private class XSMBHolderContent extends RecyclerView.ViewHolder {
        XSMBLayoutRealtime xsmbLayout;

        XSMBHolderContent(View view) {
            super(view);
            xsmbLayout = view.findViewById(R.id.xoso_xsmbLayout_realtime);
        }
    }

    private class XSMBHolderDauduoi extends RecyclerView.ViewHolder {
        XSMBDauDuoiLayout xsmbDauDuoiLayout;

        XSMBHolderDauduoi(View view) {
            super(view);
            xsmbDauDuoiLayout = view.findViewById(R.id.xoso_xsmbDauduoiLayout);
        }
    }

    private class XSMNHolderContent extends RecyclerView.ViewHolder {
        XSMNLayout xsmnLayout;

        XSMNHolderContent(View view) {
            super(view);
            xsmnLayout = view.findViewById(R.id.xoso_xsmnLayout);
        }
    }

    private class XSMNHolderDauduoi extends RecyclerView.ViewHolder {
        XSMNStatisticalLayout xsmnDauDuoiLayout;

        XSMNHolderDauduoi(View view) {
            super(view);
            xsmnDauDuoiLayout = view.findViewById(R.id.xoso_xsmnDauduoiLayout);
        }
    }

    private class XSMNHolderTitle extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView xsmnTitle;
        TextView xsmnDateTextView;

        ImageView notiImageView;
        TextViewCountDown countDownTextView;


        XSMNHolderTitle(View view) {
            super(view);

            xsmnTitle = view.findViewById(R.id.xsmn_title_textview);
            notiImageView = view.findViewById(R.id.xsmn_notify_button);
            xsmnDateTextView = view.findViewById(R.id.xsmn_date_textview);
            countDownTextView = view.findViewById(R.id.countdown_mn_textview);
            notiImageView.setOnClickListener(this);
        }

        /**
         * The row type at this holder's current position decides which region the tap is for.
         */
        @Override public void onClick(View v) {
            if (notifyDelegate != null) {
                try {
                    // getAdapterPosition is NO_POSITION, -1, while the holder is unbound or a
                    // layout is pending; get(-1) throws and the tap is only logged.
                    notifyDelegate.onNotiClick(mXosoItemTypes.get(getAdapterPosition()));
                } catch (IndexOutOfBoundsException e) {
                    Utils.printLog(e.getMessage());
                }
            }
        }
    }

    private class XSMBHolderTitle extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView xsmbCodeTextView;
        TextView xsmbDateTextView;
        ImageView notiImageView;
        TextViewCountDown countDownTextView;
        View xsmbCodeLayout;

        XSMBHolderTitle(View view) {
            super(view);

            xsmbCodeTextView = view.findViewById(R.id.xsmb_code_textview);
            notiImageView = view.findViewById(R.id.xsmb_notify_button);
            xsmbDateTextView = view.findViewById(R.id.xsmb_date_textview);
            countDownTextView = view.findViewById(R.id.countdown_mb_textview);

            xsmbCodeLayout = view.findViewById(R.id.special_code_layout);
            notiImageView.setOnClickListener(this);
        }

        @Override public void onClick(View v) {
           if (notifyDelegate != null) {
                try {
                    notifyDelegate.onNotiClick(mXosoItemTypes.get(getAdapterPosition()));
                } catch (IndexOutOfBoundsException e) {
                    Utils.printLog(e.getMessage());
                }
            }
        }
    }

    private class HeaderDauDuoiHolder extends RecyclerView.ViewHolder {
        HeaderDauDuoiLayout headerDauDuoiLayout;

        HeaderDauDuoiHolder(View view) {
            super(view);
            // The inflated root itself is the header layout; any other root leaves the field null.
            if (view instanceof HeaderDauDuoiLayout) {
                headerDauDuoiLayout = (HeaderDauDuoiLayout) view;
            }
        }

        /**
         * Wires header changes to the region delegate chosen in onCreateViewHolder.
         */
        public void setDelegate(DauDuoiInterface delegate) {
            headerDauDuoiLayout.setDelegate(delegate);
        }
    }

    /**
     * The ad row only holds its inflated view; onBindViewHolder has no branch for it.
     */
    private class AdmobNativeHolder extends RecyclerView.ViewHolder {
        AdmobNativeHolder(View view) {
            super(view);
        }
    }

    /**
     * Declaration order does not set row order; MainFragment fills mXosoItemTypes in its own
     * order.
     */
    public enum XosoItemType {
        XSMB_TITLE, XSMB_CONTENT, XSMB_DAUDUOI, XSMB_HEADER_DAUDUOI,
        XSMN_TITLE, XSMN_CONTENT, XSMN_DAUDUOI, XSMN_HEADER_DAUDUOI,
        XSMT_TITLE, XSMT_CONTENT, XSMT_DAUDUOI, XSMT_HEADER_DAUDUOI,
        ADS
    }

    /**
     * Implemented by MainFragment; the set and volume callbacks come from the header rows, the
     * notification callback from the title rows.
     */
    public interface Delegate {
        void onCountDownFinished();

        void onNotiClick(XosoItemType type);

        void onChangedSetMB(SetType setType);
        void onChangedSetMT(SetType setType);
        void onChangedSetMN(SetType setType);

        void onChangedVolumeMB(boolean isTurnOnVolume);
        void onChangedVolumeMN(boolean isTurnOnVolume);
        void onChangedVolumeMT(boolean isTurnOnVolume);
    }
}
