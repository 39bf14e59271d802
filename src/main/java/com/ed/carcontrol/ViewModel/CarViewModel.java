/*
 * Holds the kart list for the UI, fetching the LiveData once from CarRepository at construction so
 * every caller of getAllCars observes the same stream; update passes a changed kart on to the
 * repository.
 */
package com.ed.carcontrol.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.Repositorio.CarRepository;

import java.util.List;

public class CarViewModel extends AndroidViewModel
{
    private CarRepository carRepository;
    private LiveData<List<CarEntidad>> listaCar;

    public CarViewModel(@NonNull Application application)
    {
        super(application);

        carRepository = new CarRepository(application);
        listaCar = carRepository.getAllCars();
    }

    public LiveData<List<CarEntidad>>getAllCars()
    {
        return listaCar;
    }

    public void update(CarEntidad car) { carRepository.update(car); }

}
