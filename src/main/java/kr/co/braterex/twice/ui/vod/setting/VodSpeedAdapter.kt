/*
 * Lists a fixed set of playback speeds and marks the one passed in as current. A tap records that
 * row's index, then posts ChangeSpeed with the chosen value, then Dismiss, on the event bus. Other
 * listeners on the bus apply the speed and close the sheet.
 */
package kr.co.braterex.twice.ui.vod.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import kr.co.braterex.twice.R
import kr.co.braterex.twice.databinding.TwiceVodSettingSpeedItemBinding
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.rx.event.VodSettingEvent

class VodSpeedAdapter(
    context: Context,
    private val rxEventBus: RxEventBus,
    currentSpeed: Float) : RecyclerView.Adapter<VodSpeedAdapter.SpeedViewHolder>() {

    private val speedList = listOf(1f, 1.2f, 1.4f, 1.6f, 1.8f, 2f)
    private val inflater = LayoutInflater.from(context)
    private var currentSpeedIndex = 0

    /**
     * The match needs an exact float; for example 1.5f is not found, so the index stays 0 and 1x
     * is marked.
     */
    init {
        val index = speedList.indexOf(currentSpeed)
        if(index != -1)
            currentSpeedIndex = index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
        val speedViewHolder = DataBindingUtil.inflate<TwiceVodSettingSpeedItemBinding>(inflater, R.layout.twice_vod_setting_speed_item, parent, false)
        return SpeedViewHolder(speedViewHolder)
    }

    override fun getItemCount(): Int {
        return speedList.size
    }

    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        holder.bind(speedList[position], position == currentSpeedIndex)
        holder.itemView.setOnClickListener {
            currentSpeedIndex = position
            // ChangeSpeed is posted before Dismiss, so the new speed goes out before the sheet is
            // closed.
            rxEventBus.post(VodSettingEvent.ChangeSpeed(speedList[position]))
            rxEventBus.post(VodSettingEvent.Dismiss)
        }
    }

    class SpeedViewHolder(private val binding: TwiceVodSettingSpeedItemBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Float, isChecked: Boolean) {
            // Kotlin's Float formatting keeps a decimal, so 2f shows as "X2.0" and 1.2f as "X1.2".
            binding.speedText.text = "X$item"
            binding.checkedImage.visibility = if(isChecked) View.VISIBLE else View.GONE
        }

    }

}
