/*
 * Shows the playback-speed choices in a bottom sheet, starting from the current speed held in the
 * activity-scoped view model. The adapter posts speed changes and a Dismiss event on the shared
 * event bus. The fragment listens for that Dismiss event and closes itself, and it clears the
 * subscription in onDestroy.
 */
package kr.co.braterex.twice.ui.vod.setting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kr.co.braterex.twice.R
import kr.co.braterex.twice.databinding.TwiceVodSettingSpeedBinding
import kr.co.braterex.twice.ui.vod.TwiceVodActivityViewModel
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.rx.event.VodSettingEvent

@AndroidEntryPoint
class VodSettingFragment : Hilt_VodSettingFragment() {

    @Inject lateinit var rxEventBus: RxEventBus

    private val viewModel: TwiceVodActivityViewModel by activityViewModels()

    private val disposable = CompositeDisposable()

    /**
     * Building a BottomSheetDialog with the fragment's theme is what makes this dialog slide up
     * from the bottom.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            DataBindingUtil.inflate<TwiceVodSettingSpeedBinding>(inflater, R.layout.twice_vod_setting_speed, container, false)

        // A speed that is not set yet falls back to 1f, which is the adapter's first entry, so
        // index 0 is marked.
        binding.speedList.adapter = VodSpeedAdapter(requireContext(), rxEventBus, viewModel.speed.value ?: 1f)
        binding.speedList.layoutManager = LinearLayoutManager(context)
        binding.speedList.setHasFixedSize(true)

        // A tap in the adapter posts Dismiss right after ChangeSpeed, and this closes the sheet;
        // errors are only printed.
        rxEventBus.setEvent(VodSettingEvent.Dismiss::class.java)
            .subscribe({
                dismiss()
            }, {
                it.printStackTrace()
            }).addTo(disposable)

        return binding.root
    }

    override fun onDestroy() {
        // Disposing here stops the Dismiss handler from calling dismiss() on a destroyed fragment.
        disposable.clear()
        super.onDestroy()
    }
}
