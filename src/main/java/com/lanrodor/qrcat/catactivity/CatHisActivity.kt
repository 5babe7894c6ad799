/*
 * Shows the saved history strings in a list. The binding is built lazily, and onCreate attaches
 * it, wires the back button and sets up the RecyclerView. It then copies AppConfig.historyList on
 * the IO dispatcher and hands the copy to the adapter on the main thread. The activity is itself a
 * Function2<Int, Boolean, Unit> that row clicks call back into. With false it opens a confirmation
 * popup, and with true it opens CatHisResultActivity for that entry.
 */
package com.lanrodor.qrcat.catactivity

import android.content.res.Resources
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.AdManager
import com.lanrodor.qrcat.R
import config.AppConfig
import databinding.CatHisBinding
import app.ads3.CatHisItemClickListener
import app.ads3.HistoryLoadTask
import app.ads3.ReturnUnitLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ActivityClickListener
import app.popup.HistoryMenuPopup
import runnables.PopupShowRunnable

class CatHisActivity : AppCompatActivity(), Function2<Int, Boolean, Unit> {
    /**
     * Inflates the layout with no parent and checks three child views in order. missingId always
     * holds the id being checked, so the exception names the first view that is absent.
     */
    val binding: CatHisBinding by lazy {
        val view = layoutInflater.inflate(R.layout.catch_layout_his, null, false)
        var missingId = R.id.catch_his_back
        val backButton: ImageView? = ViewBindings.findChildViewById(view, missingId)
        if (backButton != null) {
            missingId = R.id.catch_his_rv
            val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, missingId)
            if (recyclerView != null) {
                missingId = R.id.catch_his_title
                // This view must exist in the layout but is not kept in the binding
                if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                    // Only the back button and the list are kept. The root is cast to
                    // LinearLayout, which fails if the layout's root has another type.
                    return@lazy CatHisBinding(view as LinearLayout, backButton, recyclerView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * The activity passes itself as the adapter's callback, so the adapter's row clicks come back
     * through invoke.
     */
    private val adapter by lazy { HistoryAdapter(this) }
    /**
     * Created once and reused, so the isShowing check in invoke sees the same popup each time.
     */
    private val deletePopup by lazy { HistoryMenuPopup(this) }

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.backButton.setOnClickListener(ActivityClickListener(this, 2))
        setupRecyclerView()
        loadSearchHis()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = this@CatHisActivity.adapter
            layoutManager = LinearLayoutManager(this@CatHisActivity)
            addItemDecoration(ItemSpacingDecoration())
        }
    }

    private fun loadSearchHis() {
        // lifecycleScope cancels this work if the activity is destroyed. Adapter changes are
        // switched back to Main because views may only be touched on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val dbData = getDataFromDatabase()
            withContext(Dispatchers.Main) { updateUI(dbData) }
        }
    }

    /**
     * Returns a snapshot, so later changes to AppConfig.historyList do not alter the adapter's
     * list.
     */
    private fun getDataFromDatabase(): List<Any?> = ArrayList<Any?>(AppConfig.historyList)

    /**
     * Replaces every record and redraws the whole list. An empty snapshot leaves an empty list.
     */
    private fun updateUI(dbData: List<Any?>) {
        adapter.records.clear()
        adapter.records.addAll(dbData)
        adapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AdManager.showInterAdIfAllowed(this, 41)
    }

    /**
     * id is used directly as an index into AppConfig.historyList, so it only matches the right
     * entry while that list is in the same order as records.
     */
    override fun invoke(id: Int, isReport: Boolean) {
        if (!isReport) {
            val root: View = binding.root
            val cancel = ReturnUnitLambda
            val confirm = HistoryLoadTask(id, this)
            // Avoids stacking popups. The actions are set right after the show is posted, and the
            // post runs later on the main thread, so they are in place before the popup appears.
            if (!deletePopup.isShowing) {
                root.post(PopupShowRunnable(deletePopup, root, 10))
                deletePopup.cancelAction = cancel
                deletePopup.confirmAction = confirm
            }
        } else {
            // An entry that is not a String throws ClassCastException here.
            val scanResult = AppConfig.historyList[id] as String
            Intent(this, CatHisResultActivity::class.java).apply {
                putExtra("reportResult", scanResult)
                startActivity(this)
            }
        }
    }

    /**
     * Gives every item an 18dp bottom gap using the system display metrics. For example, at
     * density 2.0 the gap is 36 pixels.
     */
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                18f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }
    }

    inner class HistoryAdapter(
        @JvmField val itemDeleteListener: Function2<Int, Boolean, Unit>
    ) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
        @JvmField val itemClickListener: Function2<Int, Boolean, Unit> = this@CatHisActivity
        val records = ArrayList<Any?>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            // history item layout
            val view = LayoutInflater.from(parent.context).inflate(R.layout.catch_item_his, parent, false)
            return HistoryViewHolder(view).apply {
                // Both listeners get the adapter and this holder. The last argument, 0 or 1, tells
                // a row tap apart from a delete tap.
                itemLayout.setOnClickListener(CatHisItemClickListener(this@HistoryAdapter, this, 0))
                deleteButton.setOnClickListener(CatHisItemClickListener(this@HistoryAdapter, this, 1))
            }
        }

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            // A record that is not a CharSequence throws inside the try, and the text is left as
            // it was.
            try { holder.itemText.text = records[position] as CharSequence? } catch (e: Exception) { }
        }

        override fun getItemCount(): Int = records.size

        /**
         * Looks up the three views once per holder, so binding a row does not search the view tree
         * again.
         */
        inner class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val itemLayout: LinearLayout = view.findViewById(R.id.catch_his_item)
            val itemText: TextView = view.findViewById(R.id.catch_his_item_text)
            val deleteButton: ImageView = view.findViewById(R.id.catch_his_item_delete)
        }
    }
}
