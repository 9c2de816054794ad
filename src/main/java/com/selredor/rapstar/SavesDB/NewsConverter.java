/*
 * Converts the news list, the same type as Save.newsList, to a JSON string and back using Gson.
 */
package com.selredor.rapstar.SavesDB;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selredor.rapstar.Classes.News;

import java.lang.reflect.Type;
import java.util.List;

public class NewsConverter {
    public List<News> toNewsList(String news){
        Gson gson = new Gson();
        // Capturing List<News> lets Gson create News elements; null input gives null.
        Type listNewsType = new TypeToken<List<News>>(){}.getType();
        return gson.fromJson(news, listNewsType);
    }

    public String fromNewsList(List<News> news){
        Gson gson = new Gson();
        return gson.toJson(news);
    }
}
