/*
 * Screen that shows status media files. Once its view exists it checks storage permission, then
 * either starts loading through the presenter or asks for the permission and loads when it is
 * granted. The presenter reports back through showStatuses, which filters the files and shows them
 * in a horizontal row when hosted by HomeActivity, in a two-column grid otherwise, or shows the
 * how-to text when none remain. Injection in initViews supplies the presenter that the other
 * methods cast to StatusPresenter.
 */
package com.dalbetix.the1app.home_screen;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dalbetix.the1app.AppApplication;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.base.BaseFragment;
import com.dalbetix.the1app.home_screen.injection.DaggerStatusComponent;
import com.dalbetix.the1app.home_screen.injection.providers.StatusModule;
import com.dalbetix.the1app.utils.IntentUtils;
import com.dalbetix.the1app.view.StatusGridAdapter;
import com.dalbetix.the1app.view.main.HomeActivity;
import com.dalbetix.the1app.view.whatsapp.StatusAdapter;

import java.io.File;

public class WhatsAppStatusFragment extends BaseFragment implements StatusView{
    private String logTag = WhatsAppStatusFragment.class.getCanonicalName();
    @BindView(R.id.mainRL)
    RelativeLayout mainLayout;
    @BindView(R.id.scrollView_top)
    RecyclerView mStatusRecyclerView;
    /**
     * Both layout managers are built in onViewCreated and one is chosen in showStatuses by host
     * activity; a new adapter is made on every showStatuses call.
     */
    StaggeredGridLayoutManager gridLayoutManager;
    StatusAdapter statusAdapter;
    StatusGridAdapter statusGridAdapter;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.statusLL)
    LinearLayout statusLayout;
    @BindView(R.id.howToTv)
    TextView howToTv;


    @Override
    protected void initViews() {
        // Builds a fresh component on each call, with this fragment as the view through
        // StatusModule, and attaches a new presenter and file loader to it.
        DaggerStatusComponent.builder()
                .setAppComponent(AppApplication.getAppComponent())
                .setStatusModule(new StatusModule(this))
                .build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridLayoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        // This gap strategy lets the staggered grid move items between its two columns to fill
        // holes left by items of differing height.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Colours depend on the host: HomeActivity gets a white background with the text colour,
        // and any other host gets the wColorPrimary background with white text. showStatuses makes
        // the same host check to choose row or grid.
        if (getActivity() instanceof HomeActivity){
            mainLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
            howToTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_color));
        }else{
            mainLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.wColorPrimary));
            howToTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
        }
        // Loading starts only with permission; otherwise it waits for onRequestPermissionsResult,
        // which skips the local showProgress because the presenter shows progress itself.
        if (hasStoragePermission()){
            showProgress();
            ((StatusPresenter)presenter).loadStatuses();
        }else{
            requestStoragePermission();
        }

    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle outState) {
        super.onCreate(outState);
    }


    /**
     * Returns true below API 23, where storage permission is granted at install time, and the same
     * else branch also returns true when getActivity() is null. From API 23 on, it checks
     * WRITE_EXTERNAL_STORAGE at runtime.
     */
    private boolean hasStoragePermission(){
        boolean hasRuntimePermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        boolean isGranted = false;
        if(hasRuntimePermissions&(getActivity()!=null)){
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                isGranted = true;
            }
        }else{
            isGranted = true;
            Log.v(logTag,"Permission is granted");
        }
        return isGranted;
    }

    private void requestStoragePermission(){
        // Request code 101 must match the check in onRequestPermissionsResult, or a grant will not
        // start a load.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},101);
    }

    @Override
    public void showStatuses(File[] files) {
        try {
            // Progress is hidden first, so it disappears even if a later step throws.
            hideProgress();
            // The filtered array, not the loader's, decides the empty case; for example, five
            // files filtered down to zero show the how-to text.
            files = IntentUtils.filterRecentMedia(files);
            if (files.length>0){
                statusLayout.setVisibility(View.VISIBLE);
                howToTv.setVisibility(View.GONE);
                if (getActivity() instanceof HomeActivity){
                    mStatusRecyclerView.setLayoutManager(linearLayoutManager);
                    statusAdapter = new StatusAdapter(getActivity(),files,false);
                    mStatusRecyclerView.setAdapter(statusAdapter);
                }else {
                    mStatusRecyclerView.setLayoutManager(gridLayoutManager);
                    statusGridAdapter = new StatusGridAdapter(getActivity(),files,false);
                    mStatusRecyclerView.setAdapter(statusGridAdapter);
                }

            }else{
                statusLayout.setVisibility(View.GONE);
                howToTv.setVisibility(View.VISIBLE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==101){
            // An empty grantResults, which Android delivers when the request is interrupted,
            // counts as a denial and shows the toast.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ((StatusPresenter)presenter).loadStatuses();
            } else {
                Toast.makeText(getActivity(),
                        "External Storage permission allows us to do load status. Please allow this permission.",
                        Toast.LENGTH_LONG).show();
            }
        }

    }

}
