package model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Hands a screen the results of its background loads. */
public class DataViewModel extends ViewModel {
    public final MutableLiveData<DataResult> resultData = new MutableLiveData<>();
}
