// Stand-in for the Pangle drama SDK's drama service: looks dramas up in the stand-in catalogue (the
// backend seed's titles that have a thirdPlayId, under that id) and answers on the main thread.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

final class StandInDramaService implements IDJXService {

    static final long EPISODE_MILLIS = 60_000L;
    static final Map<Long, JsonObject> CATALOGUE = new LinkedHashMap<>();

    static {
        try {
            for (JsonElement element : BackendServer.loadSeed().getAsJsonArray("titles")) {
                JsonObject title = element.getAsJsonObject();
                if (title.has("thirdPlayId")) {
                    CATALOGUE.put(title.get("thirdPlayId").getAsLong(), title);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The catalogue's drama of this id, or null when the catalogue has none. */
    static DJXDrama drama(long id) {
        JsonObject title = CATALOGUE.get(id);
        if (title == null) {
            return null;
        }
        DJXDrama drama = new DJXDrama();
        drama.id = id;
        drama.title = title.get("name").getAsString();
        drama.coverImage = "";
        drama.type = title.get("classify").getAsString();
        drama.desc = title.get("desc").getAsString();
        drama.total = title.get("episodes").getAsInt();
        drama.index = 1;
        drama.status = 0;
        return drama;
    }

    /** The episodes of the drama that play without an unlock. */
    static int freeEpisodes(long id) {
        return CATALOGUE.get(id).get("freeEpisodes").getAsInt();
    }

    @Override
    public void requestDrama(List<Long> dramaIds, IDJXDramaCallback callback) {
        DJXSdk.MAIN.post(() -> {
            if (!DJXSdk.isStartSuccess()) {
                callback.onError(-1, "sdk not started");
                return;
            }
            List<DJXDrama> dramas = new ArrayList<>();
            for (Long id : dramaIds) {
                DJXDrama drama = id == null ? null : drama(id);
                if (drama != null) {
                    dramas.add(drama);
                }
            }
            callback.onSuccess(dramas, new HashMap<>());
        });
    }
}
