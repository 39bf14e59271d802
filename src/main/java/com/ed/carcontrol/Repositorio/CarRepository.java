/*
 * Gives UI code the enabled cars and a way to update one car, on top of `CarDao` taken from the
 * shared `AppDatabase`. Updates run on an `AsyncTask` so the database write stays off the calling
 * thread.
 */
package com.ed.carcontrol.Repositorio;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.Interfaces.CarDao;

import java.util.List;

public class CarRepository {
        private CarDao carDao;
        private LiveData<List<CarEntidad>> listaCar;
        public CarRepository(Application application){
            AppDatabase db = AppDatabase.getDatabase(application);
            carDao = db.carDao();
            // Fetched once per repository. Every `getAllCars` caller gets this same LiveData.
            listaCar = carDao.getAllCarsEnable();
        }
        public LiveData<List<CarEntidad>> getAllCars() { return listaCar; }

        public void update(CarEntidad entidad) {
            // Each call starts a new task and returns at once. The caller gets neither the row
            // count nor any error.
            new updateAsyncTask(carDao).execute(entidad);
        }
    private static class updateAsyncTask extends AsyncTask<CarEntidad, Void, Void> {

        private CarDao mAsyncTaskDao;

        @SuppressWarnings("deprecation")
        updateAsyncTask(CarDao dao) {
            mAsyncTaskDao = dao;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected Void doInBackground(final CarEntidad... params) {
            // Only the first argument is written, and any extra entities passed are ignored.
            mAsyncTaskDao.updateEntidad(params[0]);
            return null;
        }
    }
        }
