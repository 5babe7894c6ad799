package com.lanrodor.qrcat.catactivity

import app.ads.ShareUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import config.AppConfig

/**
 * Asynchronously read history records, then update the RecyclerView Adapter.
 */
suspend fun CatHisActivity.loadHisSource() {
    // 1. Read data on a background thread (IO).
    withContext(Dispatchers.IO) {
        // withContext suspends until reading finishes, so AppConfig.historyList below already holds
        // the new records.
        ShareUtils.readHisSource() // Load data from storage into AppConfig.
    }

    // 2. Get the records currently loaded in AppConfig.
    val hisSource = AppConfig.historyList

    // Cast the adapter to your custom type
    val adapter = binding.recyclerView.adapter as CatHisActivity.HistoryAdapter

    // Replace the adapter's list contents.
    adapter.records.clear()
    // Clearing and then adding replaces the whole list, and an empty hisSource leaves it empty.
    adapter.records.addAll(hisSource)

    // Notify the UI to refresh the list content.
    adapter.notifyDataSetChanged()
}
