/*
 * Wraps the profile DAO for callers: the observed queries are fetched once in the constructor and
 * shared, while every write runs on the RxJava io scheduler and reports back on the Android main
 * thread. An insert publishes its new row id through idProfileJustInserted, which callers can
 * reset to null with cleanIdProfileJustInserted. getCurrentProfile adapts the DAO's Single into an
 * Observable that emits the profile and then completes.
 */
package com.talbeto.astrobot.model.room;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RepositoryDatabaseNatale {

    private DaoNataleProfiles daoProfiles;
    private LiveData<Integer> numProfiles;
    private LiveData<List<EntityNataleProfiles>> profiles;
    private LiveData<Integer> minProfileId;
    private MutableLiveData<Integer> idProfileJustInserted = new MutableLiveData<>();


    public RepositoryDatabaseNatale ( Application application)
    {
        // Goes through the shared database instance, so every repository built from any
        // Application works on the same database.
        RoomDatabaseNatale db = RoomDatabaseNatale.getINSTANCE(application);
        daoProfiles = db.daoNataleProfiles();

        // These LiveData objects are created once here, so each getter hands the same instance to
        // every observer instead of starting a new query.
        numProfiles = daoProfiles.getCountProfile();
        profiles = daoProfiles.getAllProfiles();
        minProfileId = daoProfiles.getMinProfileId();
    }

    //##################################################### get profiles numbers
    public LiveData<Integer> getNumProfiles(){
        return numProfiles;
    }

    //##################################################### get minimum profile Id
    public LiveData<Integer> getMinProfileId(){ return minProfileId;};

    //##################################################### get profiles list
    public LiveData<List<EntityNataleProfiles>> getProfiles(){
        return profiles;
    }

    //##################################################### get id profile new inserted
    public MutableLiveData<Integer> getIdProfileJustInserted(){
        return idProfileJustInserted;
    }

    /**
     * setValue must run on the main thread, so call this from the UI thread; observers then
     * receive null until the next insert succeeds.
     */
    public void cleanIdProfileJustInserted(){
        idProfileJustInserted.setValue(null);
    }

    //##################################################### insert new profile
    public void insertNewProfile(EntityNataleProfiles entityNataleProfile){
        // Results are observed on the main thread because the callback calls setValue, which
        // LiveData only allows there.
        daoProfiles.insert(entityNataleProfile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiConsumer<Long, Throwable>() {
                    @Override
                    public void accept(Long aLong, Throwable throwable) throws Exception {
                        // The BiConsumer receives either a value or a throwable; on failure it
                        // only logs and leaves idProfileJustInserted unchanged.
                        if (throwable != null || aLong == null) {
                            Log.e("com.talbeto.astrobot.api", "Insert in dao failed", throwable);
                            return;
                        }
                        Log.i("com.talbeto.astrobot.api","Inserted in dao "+ aLong.intValue());
                        // Publishes the new row id, narrowed to int, to observers of
                        // getIdProfileJustInserted.
                        idProfileJustInserted.setValue(aLong.intValue());
                    }

                });
    }

    //##################################################### update profile with chart
    public void updateProfileValidity(int profileId, boolean isValid, String natale, String infoWheel, String interpretation, byte[] wheelSvg){
        // The write's Integer result is ignored and nothing is returned, so the caller gets no
        // signal here of when or whether it finished.
        daoProfiles.updateProfileValidity(profileId, isValid, natale, infoWheel, interpretation, wheelSvg)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {

                    }
                });
    }

    //##################################################### update profile wheelsvg
    public void updateProfileWheelSvg(int profileId, byte[] wheelSvg){
        // Same pattern as updateProfileValidity, changing only the stored wheel bytes for the
        // given id.
        daoProfiles.updateProfileWheelSvg(profileId, wheelSvg)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {

                    }
                });
    }

    //##################################################### update profile
    public void updateProfile(EntityNataleProfiles entityNataleProfile){
        // Writes the whole entity; as with the other writes, the Integer result is discarded.
        daoProfiles.update(entityNataleProfile)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {

                    }
                });
    }


    //##################################################### delete Profile
    public void deleteProfile(int profileId){
        // Deletes by id; the Integer result is ignored.
        daoProfiles.deleteSingleProfile(profileId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {

                    }
                });
    }

    //##################################################### get current profile
    public Observable<EntityNataleProfiles> getCurrentProfile (int profileId){

        // Nothing runs until someone subscribes, and each subscription starts a fresh DAO read
        // because the Single is subscribed inside subscribe.
        return Observable.create(new ObservableOnSubscribe<EntityNataleProfiles>() {
            @Override
            public void subscribe(final ObservableEmitter<EntityNataleProfiles> emitter) throws Exception {

                daoProfiles.getProfile(profileId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<EntityNataleProfiles>() {
                            @Override
                            public void accept(EntityNataleProfiles entityNataleProfile) throws Exception {
                                // A null profile produces completion without any item, so
                                // subscribers see an empty stream rather than an error.
                                if(entityNataleProfile!=null){
                                    emitter.onNext(entityNataleProfile);
                                }
                                emitter.onComplete();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // DAO errors are forwarded unchanged to the Observable's
                                // subscriber.
                                emitter.onError(throwable);
                            }
                        });
            }
        });
    }
}
