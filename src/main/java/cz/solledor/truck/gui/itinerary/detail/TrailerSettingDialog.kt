/*
 * A dialog that edits and saves the trailer record of one itinerary. getInstance stores the
 * itinerary id in the arguments and onCreate reads it back. onCreateView then starts bindUI, which
 * awaits the repository query and observes it for the view's lifetime, binding either the stored
 * trailer or a new empty one. Save clears the uploaded flag, upserts the bound trailer, schedules
 * synchronization and closes the dialog.
 */
package cz.solledor.truck.gui.itinerary.detail

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import cz.solledor.truck.App
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.data.db.entity.ItineraryTrailer
import cz.solledor.truck.data.repository.ItineraryRepository
import cz.solledor.truck.databinding.DialogTrailerSettingBinding
import cz.solledor.truck.gui.base.BaseDialog
import cz.solledor.truck.internal.lazyDeferred
import cz.solledor.truck.util.SynchronizationUtil

import kotlinx.coroutines.launch

import org.kodein.di.generic.instance

class TrailerSettingDialog :
    BaseDialog<DialogTrailerSettingBinding>() {
    private val itineraryRepository: ItineraryRepository by instance()
    /**
     * Null only when the dialog has no arguments. A Bundle returns 0 for a missing key, so
     * getInstance is the expected way to create this dialog.
     */
    private var itineraryId: Int? = null

    override fun inflateBindingLayout(inflater: LayoutInflater): DialogTrailerSettingBinding {
        return DialogTrailerSettingBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itineraryId = arguments?.getInt("itinerary_id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            bindUI()
        }
    }

    private fun bindUI() = launch {
        val data = deferredItineraryTrailer.await()
        // Each emission rebinds the form and sets the save listener again. The listener is
        // replaced each time, not added.
        data.observe(viewLifecycleOwner, Observer {
            // No trailer stored yet for this itinerary: start with an empty one
            if (it == null) {
                binding.itineraryTrailer = ItineraryTrailer(itineraryId!!, false, "")
            } else {
                binding.itineraryTrailer = it
            }
            binding.dialogTrailerSettingSave.setOnClickListener {
                saveItinerary()
            }
        })
    }
	
    /**
     * Built on first access in bindUI, after onCreate has set itineraryId. Reading it earlier
     * would make the !! throw.
     */
    private val deferredItineraryTrailer by lazyDeferred {
        itineraryRepository.getItineraryTrailer(itineraryId!!)
    }

    private fun saveItinerary() = launch {
        Log.e(TAG, "saveItinerary()")
        // The saved row is always stored with uploaded set to false, whatever its earlier state.
        binding.itineraryTrailer?.uploaded = false
        itineraryRepository.upsertItineraryTrailer(binding.itineraryTrailer!!)
        SynchronizationUtil.setupJob(App.instance)
        dismiss()
    }

    companion object {
        val TAG = "TrailerSettingDialog"

        @JvmStatic
        fun getInstance(itinerary: Itinerary): TrailerSettingDialog {
            val args = Bundle()
            // Requires an itinerary that already has an id; a null id throws here.
            args.putInt("itinerary_id", itinerary.id!!)
            val dialog = TrailerSettingDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
