/*
 * Holds API flags and maps a host code to a base URL; only NEW_URL assigns one, so other codes
 * throw on the lateinit read.
 */
package com.garnevik.weiju.shi.jie.api

const val IS_DEBUG = false

const val BAIDU_URL = 4

const val NEW_URL = 2

fun getHost(hostType: Int): String {
    lateinit var host:String;
    when(hostType){
        NEW_URL->
            host = "https://app.sample-api.example/";
    }
    return host;
}
