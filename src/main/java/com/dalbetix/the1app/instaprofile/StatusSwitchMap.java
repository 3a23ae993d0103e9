package com.dalbetix.the1app.instaprofile;
