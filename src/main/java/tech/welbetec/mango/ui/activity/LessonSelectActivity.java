/*
 * Lets a user pick lesson slots for a teacher across calendar dates, then sends the picked slot
 * ids and a total price to PayActivity. loadLessonTimes fetches the open slots for the current
 * date. It builds a fresh list of every fixed slot for the lesson type, marks the slots the server
 * returned, and stores that list under its date in selectedItemsByDate. Taps toggle slots in that
 * same list object, so picks made on screen stay in the map, while selectedCount and the two text
 * views keep the running total over all dates. The buy button gathers the selected ids from every
 * stored date.
 */
package tech.welbetec.mango.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.hjq.base.BaseAdapter;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;

import com.hjq.toast.ToastUtils;

import app.common.core.action.StatusAction;
import app.core.main.annotation.DebugLogAnnotation;
import app.common.core.base.BaseActivity;
import app.common.core.base.model.LessonTimeItem;
import app.request.OneToOneListRequest;
import app.model.ApiListResponse;
import app.mango.common.other.LessonTimeConstants;
import app.mango.common.ui.activity.LessonSelectClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import tech.welbetec.mango.R;
import tech.welbetec.mango.ui.adapter.LessonSelectAdapter;
import tech.welbetec.mango.widget.StatusLayout;

public class LessonSelectActivity extends BaseActivity implements StatusAction, BaseAdapter.OnItemClickListener {
    public String teacherId;
    public String price;

    // 全部时间
    public String[] defaultTimes;
    public String[] defaultTimeKeys;
    public String[] specialTimes;
    public String[] specialTimeKeys;
    public  int lessonType;

    // 当前选中的时间
    public String[] times;
    /**
     * Point at either the special or the default arrays, chosen on each load from lessonType;
     * times[i] and timeKeys[i] describe the same slot.
     */
    public String[] timeKeys;

    /**
     * The day being shown, as yyyy-MM-dd; it is both the key into selectedItemsByDate and the day
     * filter of each request.
     */
    public String date;

    public CalendarView calendarView;
    public RecyclerView lessonTimeList;
    public TextView allTimeText;//共计
    public TextView moneyText;//总价

    /**
     * Counts selected slots over all loaded dates, not just the shown one; price times this gives
     * the displayed and paid total.
     */
    public int selectedCount;
    public LessonSelectAdapter adapter;
    /**
     * The list the adapter shows; onItemClick indexes it by adapter position, so it must be the
     * list last passed to setData.
     */
    public ArrayList<LessonTimeItem> timeItems = new ArrayList<>();
    /**
     * One slot list per date. Each value is the very object timeItems was for that date, so
     * toggles made in onItemClick are kept here when the user moves to another day.
     */
    public HashMap<String, ArrayList<LessonTimeItem>> selectedItemsByDate = new HashMap<>();

    /**
     * Passes the teacher id, lesson type and price as extras that initData reads back under the
     * same keys.
     */
    @DebugLogAnnotation
    public static void start(Context context, String teacherId, int type, String price) {
        Intent intent = new Intent(context, LessonSelectActivity.class);
        intent.putExtra("teacher_id", teacherId);
        intent.putExtra("type", type);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(){
        return R.layout.lesson_select_activity;
    }

    @Override
    public void initView(){
        calendarView = findViewById(R.id.calendarView);
        lessonTimeList = findViewById(R.id.rv_lesson_time);
        allTimeText = findViewById(R.id.all_time);
        moneyText = findViewById(R.id.money);
        TextView buyButton = findViewById(R.id.buy);

        lessonTimeList.setNestedScrollingEnabled(false);

        adapter = new LessonSelectAdapter(this);
        adapter.setOnItemClickListener(this);
        lessonTimeList.setAdapter(adapter);
        calendarView.setOnCalendarSelectListener(new LessonSelectClickListener(this));
        setOnClickListener(R.id.buy);
    }

    /**
     * Reads the extras put by start, takes today as the first date and loads its slots; price must
     * parse as a double later, when totals are computed.
     */
    @Override
    public void initData() {
        lessonType = getInt("type");
        teacherId = getString("teacher_id");
        price = getString("price");
        defaultTimes = LessonTimeConstants.DEFAULT_TIMES;
        defaultTimeKeys = LessonTimeConstants.DEFAULT_TIME_KEYS;

        specialTimes = LessonTimeConstants.SPECIAL_TIMES;
        specialTimeKeys = LessonTimeConstants.SPECIAL_TIME_KEYS;

        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        loadLessonTimes();
    }

    /**
     * Requests the slots open on date for teacherId and rebuilds the shown list from the reply.
     * The filter captures date at send time, so a late reply can be checked against the current
     * date.
     */
    public final void loadLessonTimes(){
        OneToOneListRequest.OneToOneFilters oneToOneFilters = new OneToOneListRequest.OneToOneFilters();
        oneToOneFilters.day = date;
        oneToOneFilters.teacher_id = teacherId;
        PostRequest apiRequest = new PostRequest(this);
        OneToOneListRequest oneToOneListRequest = new OneToOneListRequest();
        oneToOneListRequest.filters = oneToOneFilters;
        apiRequest.api(oneToOneListRequest);
        apiRequest.request(new HttpCallback<ApiListResponse<LessonTimeItem>>(this) {
            @Override
            public void onSucceed(ApiListResponse<LessonTimeItem> response) {
                // A reply for a date the user has already left is dropped; that date's own reply
                // follows.
                if (!oneToOneFilters.day.equals(date)) {
                    return;
                }
                List<LessonTimeItem> items = response.data;

                // Type 3 uses the special slot set; every other type uses the default set.
                if(lessonType == 3){
                    timeKeys = specialTimeKeys;
                    times = specialTimes;
                }else{
                    timeKeys = defaultTimeKeys;
                    times = defaultTimes;
                }


                timeItems=new ArrayList<>();
                // timeKeys must be at least as long as times, or this loop throws.
                for (int i = 0; i < times.length; i++) {
                    LessonTimeItem item=new LessonTimeItem();
                    item.selected=false;
                    item.time=times[i];
                    item.canSelect=false;
                    item.is_order=false;
                    item.key = timeKeys[i];
                    timeItems.add(item);
                }


                // 标记接口返回的可预约时间段
                for (int i = 0; i < timeItems.size(); i++) {
                    // A slot becomes selectable only when a returned item has the same key, and
                    // its id and booked flag are copied over. Slots with no match stay closed and
                    // unselected.
                    LessonTimeItem item = timeItems.get(i);
                    for(int k=0;k<items.size();k++){
                        LessonTimeItem timeItem = items.get(k);
                        if(item.key.equals(timeItem.key)){
                            item.canSelect=true;
                            item.id=timeItem.id;
                            item.is_order=timeItem.is_order;
                            break;
                        }
                    }
                }
                // The picks on the list that this load replaces leave the count and the total.
                List<LessonTimeItem> replaced = selectedItemsByDate.get(date);
                // For instance, 5 picks in all with 2 on this date leaves 3, because the new list
                // starts with nothing selected.
                if (replaced != null) {
                    for (LessonTimeItem old : replaced) {
                        if (old.selected) {
                            selectedCount--;
                        }
                    }
                    allTimeText.setText("共计"+selectedCount+"课时，总价：");
                    // With price "50" and 3 picks this reads 150.0元, since the double is joined to
                    // the string as is.
                    moneyText.setText(Double.valueOf(price)*(double)selectedCount+"元");
                }
                // Replaces the date's old list, so its earlier picks are dropped from the bought
                // ids as well.
                selectedItemsByDate.put(date,timeItems);
                adapter.setData(timeItems);




            }
        });
    }

    /**
     * No status layout is provided, so this returns null.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return null;
    }

    /**
     * Only the buy button is handled here.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.buy){
            ArrayList timeIds=new ArrayList<>();
            // Walks every stored date, so picks on days other than the shown one are bought too;
            // ids follow HashMap order, not date order.
            for (String s : selectedItemsByDate.keySet()) {
                List<LessonTimeItem> itemList=selectedItemsByDate.get(s);
                for (int i = 0; i < itemList.size(); i++) {
                    if(itemList.get(i).selected){
                        timeIds.add(itemList.get(i).id);
                    }
                }

            }
            // With no pick, a toast asks for a time and nothing starts; otherwise the total passed
            // on is price times selectedCount.
            if(timeIds.size()>0){
                PayActivity.start(this,timeIds,""+(Double.valueOf(price)*(double)selectedCount),true);
            }else {
                ToastUtils.show("请选择课程时间");
                return;
            }

        }
    }

    /**
     * Toggles the tapped slot unless it is booked or not open, then refreshes the count, the total
     * and the list.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Booked is checked before open, so a slot that is both open and booked shows the booked
        // toast.
        LessonTimeItem item = timeItems.get(position);
        if(item.is_order){
            ToastUtils.show("这个时间已约");
            return;
        }

        if(!item.canSelect){
            ToastUtils.show("这个时间没有开放");
            return;
        }


        if(item.selected){
            item.selected=false;
            selectedCount--;
        }else {
            item.selected=true;
            selectedCount++;
        }

        allTimeText.setText("共计"+selectedCount+"课时，总价：");
        moneyText.setText(Double.valueOf(price)*(double)selectedCount+"元");
        // Redraws every row so the toggled slot shows its new state.
        adapter.notifyDataSetChanged();

    }
}
