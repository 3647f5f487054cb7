/*
 * Data access contract for stored profiles. The LiveData methods are observed queries that the
 * repository reads once and keeps. The Single methods are one-shot reads and writes that the
 * repository runs on the io scheduler, with the insert yielding a Long and the updates and delete
 * an Integer.
 */
package com.talbeto.astrobot.model.room;

import androidx.lifecycle.LiveData;

import io.reactivex.Single;

import java.util.List;

public interface DaoNataleProfiles {

    Single<EntityNataleProfiles> getProfile(int id_profile);

    LiveData<List<EntityNataleProfiles>> getAllProfiles();

    LiveData<Integer> getCountProfile();

    LiveData<Integer> getMinProfileId();

    Single<Integer> deleteSingleProfile(int id);

    Single<Integer> updateProfileValidity(int id, boolean isValid, String natale, String infoWheel, String interpretation, byte[] wheelSvg);

    Single<Integer> updateProfileWheelSvg(int id, byte[] wheelSvg);

    Single<Long> insert(EntityNataleProfiles profile);

    Single<Integer> update(EntityNataleProfiles profile);
}
