/*
 * Shows the items of one type as a pinyin-sorted list with a letter index bar, and lets the user
 * search them by title or phone. Setup in initListeners reads the type id and title from the
 * intent extras, wires every listener and then asks the presenter for the list. The presenter
 * answers through setTypeList or showError. setTypeList fills allItems, which the adapter and item
 * decoration share, and turns search on through hasData. A search builds the search list on first
 * use and swaps it in for the full list and index bar; clearing the text swaps back.
 */
package com.elledor.module_home.city.bestone.ontype;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.promeg.pinyinhelper.Pinyin;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_home.R;
import com.elledor.module_home.city.bestone.SearchAdapter;
import com.elledor.module_home.utils.IndexBarView;
import com.elledor.module_home.utils.PinyinComparator;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/home/bestoneTypeList")
public class BestoneTypeActivity extends BaseActivity implements BestoneTypeContract.BestoneTypeView {
    @BindView(2526)
    public ImageView back;
    @BindView(3166)
    public TextView title;

    @BindView(2507)
    public RecyclerView alllist;
    @BindView(3052)
    public EditText searchText;
    @BindView(3049)
    public ImageView searchClear;
    @BindView(2811)
    public IndexBarView indexbar;

    @BindView(3050)
    public RecyclerView searchList;

    @BindView(2763)
    public ImageView gosearch;
    @BindView(2866)
    public LoadingLayout loadMask;
    /**
     * Set only once setTypeList has received a non-empty list; until then a tap on the search
     * button only hides the keyboard.
     */
    public boolean hasData=false;

    /**
     * Created once in initAllList and shared by reference with the adapter and the item
     * decoration, so it is only ever cleared and refilled in place; assigning a new list would
     * leave both pointing at the old one.
     */
    public ArrayList<BestoneItemTypeBean> allItems;
    public AlllistAdapter allAdapter;

    /**
     * Stays null until the first accepted search, when initSearchList creates it together with
     * searchAdapter.
     */
    public ArrayList<BestoneItemTypeBean> searchItems;
    public SearchAdapter searchAdapter;

    public String typeId;
    public BestoneTypeContract.BestoneTypePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_bestone_type;
    }

    @Override
    public void onImmersionBarReady(ImmersionBar immersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No base presenter is used; the type presenter is built in initListeners with this
        // activity as its view.
        return null;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        initListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initListeners(){
        Bundle bundle = getIntent().getExtras();
        typeId = bundle.getString("typeid");
        title.setText(bundle.getString("title"));
        //loading
        loadMask.setStatus(LoadingLayout.Loading);
        //presenter
        presenter = new BestoneTypePresenter(this);

        //all list
        initAllList();
        //字母检索
        alllist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取当前index的字母
                char currentType = allItems.get(((LinearLayoutManager) alllist.getLayoutManager()).findFirstVisibleItemPosition()).getFirstPinYin();
                indexbar.setCurrentIndex(String.valueOf(currentType));
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        //侧边点击
        indexbar.setIndexOnClickListener((position, str) -> {
            // Compares each item's first letter, as a one-character string, with the letter tapped
            // on the bar and passes the first matching position to the layout manager.
            for (int i=0;i<allItems.size();i++){
                if (String.valueOf(allItems.get(i).getFirstPinYin()).equals(str)){
                    //查找到对应
                    ((LinearLayoutManager) alllist.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });

        //back
        back.setOnClickListener(v->{finish();});

        //重试
        loadMask.setOnReloadListener(v -> {
            // Shows the loading state again and repeats the same request with the stored typeId.
            loadMask.setStatus(LoadingLayout.Loading);
            presenter.getTypeList(typeId);
        });

        //搜索输入监听
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text brings back the full list and index bar and sets Success, which
                // clears an Empty status that a search without results may have left.
                if (TextUtils.isEmpty(searchText.getText().toString())){
                    searchClear.setVisibility(View.GONE);
                    toggleListVisibility(true);

                    loadMask.setStatus(LoadingLayout.Success);
                }else {
                    searchClear.setVisibility(View.VISIBLE);
                }
            }
        });

        //清空
        searchClear.setOnClickListener(v -> {
            searchText.setText("");
        });

        //搜索
        gosearch.setOnClickListener(v -> {
            if (hasData) {
                String key = searchText.getText().toString();
                // The second check rejects input made only of whitespace: for "  " the trimmed key
                // is empty, so no search runs, while " abc " is searched as "abc".
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(key.trim())) {
                    key =  key.trim();
                    // The search list and its adapter are created lazily, so this check must come
                    // before setKeyword below.
                    if (searchItems==null){
                        initSearchList();
                    }
                    searchAdapter.setKeyword(key);
                    toggleListVisibility(false);
                    filterItems(key);
                }
            }

            // 隐藏键盘
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Runs on every tap, whether or not a search took place.
            inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        });

        //请求数据
        presenter.getTypeList(typeId);
    }

    /**
     * Rebuilds searchItems in place, because the search adapter holds that list. An item is kept
     * when its title or phone contains the key as a plain, case-sensitive substring; for the key
     * "138", an item whose phone contains "138" is kept whatever its title.
     */
    private void filterItems(String search) {
        searchItems.clear(); // 清空当前列表
        for (BestoneItemTypeBean item : allItems) {
            if (item.getTitle().contains(search) || item.getPhone().contains(search)) {
                searchItems.add(item);
            }
        }
        // With no matches the loading layout switches to its Empty state with a no-result message;
        // the list is refreshed only when something matched.
        if (searchItems.isEmpty()) {
            loadMask.setEmptyImage(0);
            loadMask.setEmptyText("无搜索结果");
            loadMask.setStatus(LoadingLayout.Empty);
        } else {
            searchAdapter.notifyDataSetChanged(); // 刷新 RecyclerView
            loadMask.setStatus(LoadingLayout.Success);
        }
    }

    /**
     * true shows the full list with its index bar; false hides both and shows the search results.
     */
    private void toggleListVisibility(boolean showAllList) {
        if (showAllList) {
            alllist.setVisibility(View.VISIBLE);
            indexbar.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);
        } else {
            alllist.setVisibility(View.GONE);
            indexbar.setVisibility(View.GONE);
            searchList.setVisibility(View.VISIBLE);
        }
    }

    private void initAllList() {
        allItems = new ArrayList<>();
        alllist.setLayoutManager(new LinearLayoutManager(this));
        // The decoration gets the same allItems reference, so later in-place changes reach it
        // without adding it again.
        alllist.addItemDecoration(new BestoneItemDecoration(allItems,this));
        allAdapter = new AlllistAdapter(this,allItems);
        alllist.setAdapter(allAdapter);
    }

    private void initSearchList() {
        searchItems = new ArrayList<>();
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(this,searchItems);
        searchList.setAdapter(searchAdapter);
    }

    @Override
    public void setTypeList(List<BestoneItemTypeBean> data) {
        // A null or empty reply shows Empty and leaves hasData false, so search stays off.
        if (data == null || data.isEmpty()) {
            //无数据
            loadMask.setStatus(LoadingLayout.Empty);
        } else {
            hasData = true;
            allItems.clear();
            allItems.addAll(data);

            // Each title becomes uppercase pinyin with no separator. Its first character is the
            // index letter only when it lies between A and Z, so a title whose pinyin starts with
            // a digit such as '1' is filed under '#'.
            for(BestoneItemTypeBean obj: allItems){
                String pinyinString = Pinyin.toPinyin(obj.getTitle(), "").toUpperCase();
                obj.setAllPinYin(pinyinString);
                char firstLetter = pinyinString.charAt(0);
                if (firstLetter >= 'A' && firstLetter <= 'Z') {
                    obj.setFirstPinYin(firstLetter);
                } else {
                    obj.setFirstPinYin('#');
                }
            }
            //排序
            Collections.sort(allItems, new PinyinComparator());
            // Every item's pinyin fields are set before the sort above and before this refresh, so
            // both use the finished values.
            allAdapter.notifyDataSetChanged();
            loadMask.setStatus(LoadingLayout.Success);
            // data was non-empty, so index 0 exists, and the bar starts on the first letter of the
            // sorted list.
            indexbar.setCurrentIndex(String.valueOf(allItems.get(0).getFirstPinYin()));
        }
    }

    @Override
    public void showError(String message) {
        // The presenter's message goes to the loading layout before its Error state is shown; the
        // reload listener can retry from there.
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
    }
}
