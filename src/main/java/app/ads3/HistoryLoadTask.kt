package app.ads3

import androidx.lifecycle.lifecycleScope
import app.requests.RequestRegistry
import com.lanrodor.qrcat.catactivity.CatHisActivity
import com.lanrodor.qrcat.catactivity.LoadHisSourceCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryLoadTask(
    val requestId: Int,
    val activity: CatHisActivity
) : () -> Unit {
    override fun invoke() {
        RequestRegistry.activeRequests.run {
            // requestId leaves activeRequests before the load starts.
            remove(requestId)
            run {
                val defaultState = CatHisActivity.DEFAULT_STATE
                val scope = (activity.lifecycleScope)
                val dispatcher = Dispatchers.Main
                // lifecycleScope ties the launched load to the activity, so destroying the
                // activity cancels it.
                scope.launch(dispatcher, block = LoadHisSourceCoroutine(activity, null))
            }
        }
    }

}
