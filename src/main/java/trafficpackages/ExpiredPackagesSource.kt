package trafficpackages

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.Valronor.myshatel.model.dto.TrafficPackageDto
import rd.TrafficPackagesRepository
import java.io.IOException

/** The expired packages by the service's pages (0, 1, ...); an empty page is past the last one. */
class ExpiredPackagesSource(private val repository: TrafficPackagesRepository) : PagingSource<Int, TrafficPackageDto>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TrafficPackageDto> {
        val page = params.key ?: 0
        return try {
            val packages = repository.expired(page)
            LoadResult.Page(packages, prevKey = null, nextKey = if (packages.isEmpty()) null else page + 1)
        } catch (e: IOException) {
            LoadResult.Error(e)
        }
    }

    // A refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, TrafficPackageDto>): Int? = null
}
