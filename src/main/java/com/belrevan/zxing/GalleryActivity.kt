package com.belrevan.zxing

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.ext.hide
import com.telravik.tool.base.ext.setOnClick
import com.telravik.tool.base.ext.setOnToggleClick
import com.telravik.tool.base.ext.show
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrevan.base.R
import com.belrevan.base.activity.BaseLoadingActivity
import com.belrevan.base.databinding.ActivityLocalGalleryBinding
import com.belrevan.zxing.gallery.AlbumBean
import com.belrevan.zxing.gallery.AlbumHelper
import com.belrevan.zxing.gallery.GalleryBean
import unnamed.AppConfig
import unnamed.BitmapUtils
import unnamed.DisplayUnits
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.MainThread
import unnamed.QrDecoder
import unnamed.ScanConfig
import unnamed.ScanResultEvent
import unnamed.StatusBarHelper
import unnamed.StringDecoder.decode

@Route(path = "/base/GalleryActivity")
class GalleryActivity: BaseLoadingActivity<ActivityLocalGalleryBinding>() {

    private val adapter = object : BaseQuickAdapter<GalleryBean, BaseViewHolder>(R.layout.item_local_gallery) {
        override fun convert(holder: BaseViewHolder, item: GalleryBean) {
            val imageView = holder.getView<ImageView>(R.id.imageView)
            val param = imageView.layoutParams as ConstraintLayout.LayoutParams
            val parentWidth = ScreenUtils.getAppScreenWidth()
            val itemGap = DisplayUnits.dpToPx(1f)
            val imageWidth = (parentWidth - itemGap * 8) / 4
            param.height = imageWidth
            param.width = imageWidth
            param.topMargin = itemGap
            param.leftMargin = itemGap
            param.rightMargin = itemGap
            param.bottomMargin = itemGap
            imageView.layoutParams = param
            Glide.with(imageView).load(item.imagePath).override(parentWidth / 8, parentWidth / 8)
                .thumbnail(0.0625F).centerCrop().into(imageView)
            holder.getView<ImageView>(R.id.ivCheck).isSelected = item.isChecked
        }
    }

    private val adapterAlbum = object : BaseQuickAdapter<AlbumBean, BaseViewHolder>(R.layout.item_local_album) {
        override fun convert(holder: BaseViewHolder, item: AlbumBean) {
            holder.setText(R.id.tvAlbumName, item.albumName)
            holder.setText(R.id.tvAlbumSize, item.count.toString())
            val imageView = holder.getView<ImageView>(R.id.imageView)
            Glide.with(imageView).load(item.firstPath).into(imageView)
        }
    }

    private var checkedIndex = -1
    private var currentIndex = -1

    override fun onBackPressed() {
        if (binding.previewPanel.visibility == View.VISIBLE) {
            binding.previewClose.performClick()
        } else {
            super.onBackPressed()
        }
    }

    override fun initView() {
        EventTracker.track(decode(""),
            decode(""), decode(""),
            decode(""), decode(""))
        StatusBarHelper.setLightStatusBar(this, false)
        binding.gridRecycler.layoutManager = GridLayoutManager(this, 4)
        binding.gridRecycler.adapter = adapter
        binding.albumRecycler.layoutManager = LinearLayoutManager(this)
        binding.albumRecycler.adapter = adapterAlbum
        binding.scanButton.isEnabled = false
        binding.previewButton.isEnabled = false

        // 禁止快速滑动加载图片
        binding.gridRecycler.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    Glide.with(this@GalleryActivity).resumeRequests()
                } else {
                    Glide.with(this@GalleryActivity).pauseRequests()
                }
            }
        })

        initClick()
    }

    private fun showCurrentImage() {
        if (currentIndex == -1) return
        Glide.with(this).load(adapter.data[currentIndex].imagePath)
            .into(binding.previewImage)
        binding.previewPanel.show()
        binding.previewButton.hide()
        binding.ivCheck.isSelected = checkedIndex >= 0 && checkedIndex == currentIndex
    }

    private fun initClick() {
        binding.previewClose.setOnClick {
            binding.previewPanel.hide()
            binding.previewButton.show()
        }
        binding.backButton.setOnClick { finish() }
        binding.ivCheck.setOnClick {
            when (binding.ivCheck.isSelected) {
                true -> applySelection(-1)
                else -> applySelection(currentIndex)
            }
            binding.ivCheck.isSelected = checkedIndex >= 0 && checkedIndex == currentIndex
        }
        binding.previewButton.setOnClick {
            currentIndex = checkedIndex
            showCurrentImage()
            EventTracker.track(decode(""),
                decode(""), decode(""),
                decode(""), decode(""))
        }
        binding.albumSwitch.setOnToggleClick {
            if (binding.albumSwitch.isSelected) {
                binding.albumSwitch.isSelected = false
                binding.albumPanel.hide()
            } else {
                binding.albumSwitch.isSelected = true
                binding.albumPanel.show()
            }
        }
        binding.albumPanel.setOnClick {
            binding.albumSwitch.performClick()
        }
        binding.scanButton.setOnClick {
            EventTracker.track(decode(""),
                decode(""), decode(""),
                decode(""), decode(""))
            showLoading()
            MainThread.runInBackground {
                val resultText = QrDecoder.decode(BitmapUtils.decodeSampled(
                    adapter.data[checkedIndex].imagePath, 450), ScanConfig.hints)
                dismissLoading()
                if (resultText == null) {
                    MainThread.post { binding.loadingPanel.show() }
                    MainThread.postDelayed({ binding.loadingPanel.hide() }, 2000)
                    EventTracker.track(decode(""),
                        decode(""), decode(""),
                        decode(""), decode(""))
                } else {
                    EventBus.getDefault().post(ScanResultEvent(decode(""), resultText))
                    ActivityUtils.finishActivity(CustomFullScanActivity::class.java)
                    this.finish()
                    if (AppConfig.isDebug()) { ToastUtils.showLong(resultText) }
                    EventTracker.track(decode(""),
                        decode(""), decode(""),
                        decode(""), decode(""))
                }
            }
        }
        adapter.addChildClickViewIds(R.id.ivCheck)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivCheck) {
                applySelection(position)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            currentIndex = position
            showCurrentImage()
            EventTracker.track(decode(""),
                decode(""), decode(""),
                decode(""), decode(""))
        }

        adapterAlbum.setOnItemClickListener { _, _, position ->
            val albumName = if (position == 0) {
                null
            } else {
                adapterAlbum.data[position].albumName
            }
            binding.titleText.text = if (position == 0) {
                decode("")
            } else {
                adapterAlbum.data[position].albumName
            }

            showLoading()
            binding.albumSwitch.performClick()
            AlbumHelper.loadImages(albumName) { files ->
                dismissLoading()
                currentIndex = -1
                checkedIndex = -1
                applySelection(-1)
                adapter.setList(ArrayList())
                adapter.setList(files)
            }
        }
    }

    override fun initData() {
        showLoading()
        AlbumHelper.initialize()
        AlbumHelper.loadImages(null) { files ->
            dismissLoading()
            adapter.setList(files)
            adapterAlbum.setList(AlbumHelper.albums())
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityLocalGalleryBinding {
        return ActivityLocalGalleryBinding.inflate(inflater)
    }

    private fun applySelection(position: Int) {
        checkedIndex = position
        adapter.data.forEachIndexed { index, galleryBean ->
            if (galleryBean.isChecked) {
                galleryBean.isChecked = false
                adapter.notifyItemChanged(index)
            }
        }

        if (adapter.data.size > position && position >= 0) {
            adapter.data[position].isChecked = true
            adapter.notifyItemChanged(position)
            binding.scanButton.isEnabled = true
            binding.previewButton.isEnabled = true
            EventTracker.track(decode(""),
                decode(""), decode(""),
                decode(""), decode(""))
        } else {
            binding.scanButton.isEnabled = false
            binding.previewButton.isEnabled = false
        }
    }
}
