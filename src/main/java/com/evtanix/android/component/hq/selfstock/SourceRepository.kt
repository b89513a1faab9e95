/*
 * Routes self-stock reads and writes between the injected remote and local repositories, choosing
 * by the remote source's isSyncEnabled flag on every call. With sync off, every operation goes
 * only to the local repository. With sync on, reads come from the remote repository, and writes go
 * to it first; they reach the local repository only when the remote returns Success, so local
 * changes follow confirmed remote ones. Both lateinit fields must be injected before any member is
 * used, or Kotlin throws on first access.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.data.source.ISelfCodeSource
import com.evtanix.android.component.hq.selfstock.status.SelfStockStatus
import javax.inject.Inject

class SourceRepository : ISelfCodeRepository {

    /**
     * Besides handling remote calls, this repository owns the source whose sync flag decides
     * routing in every method below.
     */
    @Inject
    lateinit var remoteRepository: SelfStockRemoteRepository

    @Inject
    lateinit var localRepository: SelfStockLocalRepository

    /**
     * Always the remote repository's source, even while sync is off, so callers and this class
     * read the same flag.
     */
    override val source: ISelfCodeSource
        get() = remoteRepository.source

    /**
     * Exactly one repository answers; there is no fallback to local when the remote says the stock
     * is absent.
     */
    override fun isSelfStock(stockCode: String?, stockMarket: String?): Boolean = if (remoteRepository.source.isSyncEnabled()) {
        remoteRepository.isSelfStock(stockCode, stockMarket)
    } else {
        localRepository.isSelfStock(stockCode, stockMarket)
    }

    override fun getGroups(): List<SelfStockGroup> {
        // Same routing as isSelfStock, so a list shown with sync on reflects remote state only.
        val repository = if (remoteRepository.source.isSyncEnabled()) {
            remoteRepository
        } else {
            localRepository
        }
        return repository.getGroups()
    }

    /**
     * Both repositories get the account whatever the sync state, so either one can serve calls
     * after the flag changes.
     */
    override fun updateAccount(account: String, userType: Int) {
        remoteRepository.updateAccount(account, userType)
        localRepository.updateAccount(account, userType)
    }

    override suspend fun fullModifyAllGroupIncludeStocks(
        groups: List<SelfStockGroup>?,
    ): SelfStockStatus {
        // The caller receives the remote status; the local mirror's result, when it runs, is
        // dropped.
        return selectRepository {
            it.fullModifyAllGroupIncludeStocks(groups)
        }
    }

    override suspend fun modifyGroupName(group: SelfStockGroup?): SelfStockStatus {
        return selectRepository {
            it.modifyGroupName(group)
        }
    }

    override suspend fun deleteSelfStockGroup(group: SelfStockGroup?): SelfStockStatus {
        return selectRepository {
            it.deleteSelfStockGroup(group)
        }
    }

    override suspend fun addSelfStock(
        info: StockInfo?,
    ): SelfStockStatus {
        return selectRepository {
            it.addSelfStock(info)
        }
    }

    override suspend fun modifyGroupSelfStocks(
        group: SelfStockGroup?,
        stockInfos: List<StockInfo>?,
    ): SelfStockStatus {
        return selectRepository {
            it.modifyGroupSelfStocks(group, stockInfos)
        }
    }

    override suspend fun addSelfStockToAllGroup(stockInfo: StockInfo?): SelfStockStatus {
        return selectRepository {
            it.addSelfStockToAllGroup(stockInfo)
        }
    }

    override suspend fun deleteSelfStock(stockInfo: StockInfo?): SelfStockStatus {
        return selectRepository {
            it.deleteSelfStock(stockInfo)
        }
    }

    override suspend fun deleteSelfStockFromAllGroup(
        stockInfo: StockInfo?,
    ): SelfStockStatus {
        return selectRepository {
            it.deleteSelfStockFromAllGroup(stockInfo)
        }
    }

    override suspend fun addSelfStockToGroup(
        groups: List<SelfStockGroup>?,
        stockInfo: StockInfo?,
    ): SelfStockStatus {
        return selectRepository {
            it.addSelfStockToGroup(groups, stockInfo)
        }
    }

    override suspend fun addSelfStocksToGroups(
        groups: List<SelfStockGroup>?,
        stockInfos: List<StockInfo>?,
    ): SelfStockStatus {
        return selectRepository {
            it.addSelfStocksToGroups(groups, stockInfos)
        }
    }

    override suspend fun deleteSelfStocksFromGroups(
        groups: List<SelfStockGroup>?,
        stockInfos: List<StockInfo>?,
    ): SelfStockStatus {
        return selectRepository {
            it.deleteSelfStocksFromGroups(groups, stockInfos)
        }
    }

    override suspend fun modifySelfStocks(stockInfos: List<StockInfo>?): SelfStockStatus {
        return selectRepository {
            it.modifySelfStocks(stockInfos)
        }
    }

    override suspend fun deleteSelfStockFromGroups(
        groups: List<SelfStockGroup>?,
        stockInfo: StockInfo?,
    ): SelfStockStatus {
        return selectRepository {
            it.deleteSelfStockFromGroups(groups, stockInfo)
        }
    }

    override suspend fun modifyAllGroupSortRename(
        groups: List<SelfStockGroup>?,
    ): SelfStockStatus {
        return selectRepository {
            it.modifyAllGroupSortRename(groups)
        }
    }

    /**
     * Handled apart from selectRepository because the local copy must be built from the group the
     * remote returns, not from the argument.
     */
    override suspend fun addSelfStockGroup(
        group: SelfStockGroup?,
    ): SelfStockStatus {
        if (!remoteRepository.source.isSyncEnabled()) {
            return localRepository.addSelfStockGroup(group)
        }
        val status = remoteRepository.addSelfStockGroup(group)
        if (status is SelfStockStatus.Success) {
            // The remote result carries the created group, which is mirrored locally
            val payload = status.data as? SelfStockGroup
            if (payload != null) {
                localRepository.addSelfStockGroup(payload)
            }
        }
        return status
    }

    /**
     * Returns the status paired with the fetched group list; with sync on, the pair comes from the
     * remote repository.
     */
    override suspend fun syncSelfStocks(): Pair<SelfStockStatus, List<SelfStockGroup>> {
        if (!remoteRepository.source.isSyncEnabled()) {
            return localRepository.syncSelfStocks()
        }
        val status = remoteRepository.syncSelfStocks()
        if (status.first is SelfStockStatus.Success) {
            // On remote success, the local store is overwritten with the full remote list; the
            // local status is ignored, and a remote failure leaves local data unchanged.
            localRepository.fullModifyAllGroupIncludeStocks(status.second)
        }
        return status
    }

    override suspend fun clearAllSelfStocks(): SelfStockStatus {
        // A failed remote clear leaves local self-stocks intact, since the local clear runs only
        // after remote Success.
        return selectRepository {
            it.clearAllSelfStocks()
        }
    }

    // Runs the action remotely when sync is enabled and repeats it locally on success;
    // otherwise runs it only on the local repository.
    suspend fun selectRepository(
        sourceAction: suspend (ISelfCodeRepository) -> SelfStockStatus,
    ): SelfStockStatus {
        // Checked on each call, so turning sync on or off changes routing for the very next
        // operation.
        if (!remoteRepository.source.isSyncEnabled()) {
            return sourceAction(localRepository)
        }
        val status = sourceAction(remoteRepository)
        // Example: remote fails, so local is untouched and the failure is returned; remote
        // succeeds and local fails, so Success is still returned.
        if (status is SelfStockStatus.Success) {
            sourceAction(localRepository)
        }
        return status
    }
}
