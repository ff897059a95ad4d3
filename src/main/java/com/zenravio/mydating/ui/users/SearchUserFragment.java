/*
 * Shows a form of six spinners (education, appearance, height, weight, smoking, drinking) that
 * filter a user search, then swaps the form for a paged two-column result grid. Each spinner's
 * listener stores its selected position in that spinner's view tag, and both onSearch and the
 * scroll listener read those tags back as the filter values. onSearch asks the presenter for page
 * 1, and the scroll listener asks for each later page when the grid nears its end. currentPage,
 * loading and isNext are shared between the scroll listener and the presenter callbacks: a request
 * clears loading, a reply sets it again, and an empty reply or an error clears isNext.
 */
package com.zenravio.mydating.ui.users;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.adapter.UserAdapter;
import com.zenravio.mydating.utils.UIUtils;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.List;

public class SearchUserFragment extends BaseFragment implements UserView {

    /**
     * Created in setUpRecycleView; ongetSearchUserList passes each page of results to it.
     */
    private UserAdapter adapter;
    /**
     * Built in onViewCreated with the base fragment's subscriptions; it reports back through the
     * UserView callbacks below.
     */
    UserPresenter presenter;

    @BindView(R.id.spEdu)
    MaterialSpinner spEdu;
    @BindView(R.id.spAppear)
    MaterialSpinner spAppear;
    @BindView(R.id.spHeight)
    MaterialSpinner spHeight;
    @BindView(R.id.spWeight)
    MaterialSpinner spWeight;
    @BindView(R.id.spSmoking)
    MaterialSpinner spSmoking;
    @BindView(R.id.spDrinking)
    MaterialSpinner spDrinking;

    @BindView(R.id.rvUser)
    RecyclerView rvUser;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Set to 1 by onSearch and increased by one by the scroll listener just before each further
     * page request.
     */
    int currentPage;
    /**
     * True while another page may be requested; the scroll listener clears it as soon as it
     * reaches the end, and only ongetSearchUserList sets it back to true.
     */
    boolean loading = true;
    /**
     * Cleared by an empty or null page and by onError, which stops the scroll listener from asking
     * for more pages.
     */
    boolean isNext = true;
    /**
     * Written by the scroll listener on each downward scroll; pastVisiblesItems keeps its last
     * value when no first-visible position is returned.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    @BindView(R.id.searchScroll)
    ScrollView searchScroll;
    @BindView(R.id.llResult)
    LinearLayout llResult;
    @BindView(R.id.ivEdu)
    ImageView ivEdu;
    @BindView(R.id.ivAppear)
    ImageView ivAppear;
    @BindView(R.id.ivHeight)
    ImageView ivHeight;
    @BindView(R.id.ivWeight)
    ImageView ivWeight;
    @BindView(R.id.ivSmoke)
    ImageView ivSmoke;
    @BindView(R.id.ivDrink)
    ImageView ivDrink;

    @Override
    protected int getLayoutResource() {
        // Both layouts must contain every id the binding class looks up, because it throws on any
        // missing view.
        return AppSetting.getInstance().isDarkMode() ? R.layout.fragment_user_search_dark : R.layout.fragment_users_search;
    }

    @Override
    protected void onViewCreated() {
        presenter = new UserPresenter(this, getSubscriptions());
        // The form starts visible and the results hidden; onSearch reverses this.
        llResult.setVisibility(View.GONE);
        searchScroll.setVisibility(View.VISIBLE);
        setUpRecycleView();

        // In dark mode all six filter icons are tinted white with SRC_ATOP, so only their drawn
        // pixels change color.
        if (AppSetting.getInstance().isDarkMode()) {
            ivEdu.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ivAppear.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ivHeight.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ivWeight.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ivSmoke.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ivDrink.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }

        String[] eduArr = getResources().getStringArray(R.array.s_education);
        final String[] appearArr = getResources().getStringArray(R.array.s_appear);
        String[] smokeArr = getResources().getStringArray(R.array.s_smoking);
        final String[] drinkArr = getResources().getStringArray(R.array.s_drinking);
        String[] hArr = getResources().getStringArray(R.array.s_height);
        String[] wArr = getResources().getStringArray(R.array.s_weight);
        // Records the chosen position as the spinner's tag, which becomes the filter value sent to
        // the presenter; in dark mode it also turns the closed spinner's shown text (child 0)
        // white.
        spEdu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (AppSetting.getInstance().isDarkMode()) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
                spEdu.setTag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same pattern as the education listener, storing the appearance position.
        spAppear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (AppSetting.getInstance().isDarkMode()) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
                spAppear.setTag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same pattern, storing the smoking position.
        spSmoking.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (AppSetting.getInstance().isDarkMode()) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
                spSmoking.setTag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same pattern, storing the drinking position.
        spDrinking.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (AppSetting.getInstance().isDarkMode()) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
                spDrinking.setTag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same pattern, storing the height position.
        spHeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (AppSetting.getInstance().isDarkMode()) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
                spHeight.setTag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same pattern, storing the weight position.
        spWeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (AppSetting.getInstance().isDarkMode()) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
                spWeight.setTag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The closed spinner uses simple_spinner_item, and the open list uses
        // simple_spinner_dropdown_item rows.
        ArrayAdapter<String> eduAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, eduArr);
        eduAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spEdu.setAdapter(eduAdapter);

        ArrayAdapter<String> appearAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, appearArr);
        appearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAppear.setAdapter(appearAdapter);

        ArrayAdapter<String> smokeAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, smokeArr);
        smokeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSmoking.setAdapter(smokeAdapter);

        ArrayAdapter<String> drinkAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, drinkArr);
        drinkAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDrinking.setAdapter(drinkAdapter);

        ArrayAdapter<String> hAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, hArr);
        hAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spHeight.setAdapter(hAdapter);

        ArrayAdapter<String> wAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, wArr);
        wAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spWeight.setAdapter(wAdapter);

        // Without these defaults, a search before any selection would send the text "null",
        // because String.valueOf of a null tag returns that string; with them it sends "0".
        spEdu.setTag(0);
        spAppear.setTag(0);
        spSmoking.setTag(0);
        spDrinking.setTag(0);
        spHeight.setTag(0);
        spWeight.setTag(0);
    }

    /**
     * Restarts at page 1 and passes the tags in the presenter's order (page, education,
     * appearance, height, weight, smoking, drinking), which differs from the field order; for
     * example an education tag of 2 is sent as "2".
     */
    @OnClick(R.id.btnSearch)
    public void onSearch() {
        currentPage = 1;
        presenter.searchUsers(String.valueOf(currentPage), String.valueOf(spEdu.getTag()), String.valueOf(spAppear.getTag()), String.valueOf(spHeight.getTag()), String.valueOf(spWeight.getTag()), String.valueOf(spSmoking.getTag()), String.valueOf(spDrinking.getTag()));
        searchScroll.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
    }

    /**
     * Stops further paging, ends the refresh indicator and shows the message as a toast.
     */
    @Override
    public void onError(String message) {
        isNext = false;
        swipe.setRefreshing(false);
        UIUtils.showToast(getContext(), message);
    }

    /**
     * Re-arms loading in both branches; a non-empty list sets isNext and goes to setUserPhotoList,
     * while a null or empty one clears isNext and is passed, possibly null, to checkLast.
     */
    @Override
    public void ongetSearchUserList(List<UserInfo> userList) {
        swipe.setRefreshing(false);
        loading = true;
        if (userList != null && userList.size() > 0) {
            isNext = true;
            adapter.setUserPhotoList(userList);
        } else {
            isNext = false;
            adapter.checkLast(userList);
        }
    }

    /**
     * Two-column vertical staggered grid whose scroll listener drives pagination.
     */
    private void setUpRecycleView() {
        adapter = new UserAdapter();
        final StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvUser.setLayoutManager(mLayoutManager);
        rvUser.setAdapter(adapter);
        rvUser.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) can trigger a page load.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();

                    totalItemCount = mLayoutManager.getItemCount();

                    // A staggered grid returns one first-visible position per column, and the
                    // first column's position is used.
                    int[] firstVisibleItems = mLayoutManager.findFirstVisibleItemPositions(null);
                    if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                        pastVisiblesItems = firstVisibleItems[0];
                    }

                    // Example: 6 visible children, first visible at 14 and 20 items in total gives
                    // 6 + 14 >= 20, so a load is due; clearing loading first stops later scroll
                    // events from sending duplicate requests before the reply.
                    if (loading)
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;

                            // Do pagination.. i.e. fetch new data
                            if (isNext) {
                                // When isNext is false, loading has still been cleared, so nothing
                                // more is requested until a reply sets it again.
                                currentPage++;
                                presenter.searchUsers(String.valueOf(currentPage), String.valueOf(spEdu.getTag()), String.valueOf(spAppear.getTag()), String.valueOf(spHeight.getTag()), String.valueOf(spWeight.getTag()), String.valueOf(spSmoking.getTag()), String.valueOf(spDrinking.getTag()));
                            }
                        }
                }
            }
        });
    }
}
