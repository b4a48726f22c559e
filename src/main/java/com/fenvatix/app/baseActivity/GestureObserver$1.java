package com.fenvatix.app.baseActivity;
