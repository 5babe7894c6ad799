package app.ads3

import androidx.lifecycle.lifecycleScope
import app.ads.CatchHistorySaver
import com.lanrodor.qrcat.catactivity.CatHisActivity
import com.lanrodor.qrcat.catactivity.loadHisSource
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryLoadTask(
    val requestId: Int,
    val activity: CatHisActivity
) : () -> Unit {
    override fun invoke() {
        AppConfig.historyList.run {
            // The record at position requestId leaves the history before the load starts, and the
            // shortened list is saved, so the load reads it back without that record.
            removeAt(requestId)
            CatchHistorySaver.save()
            run {
                // lifecycleScope ties the launched load to the activity, so destroying the
                // activity cancels it.
                activity.lifecycleScope.launch(Dispatchers.Main) { activity.loadHisSource() }
            }
        }
    }

}
